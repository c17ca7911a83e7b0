/*
 * Click-type listener for the pay dialog fragment. Only click type 2 starts payment, through the
 * static PayDialogFragment.pay with the stored fragment; any other type does nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

final class DialogTypeListener implements BaseDialog.ClickTypeListener {
    final PayDialogFragment presenter;

    DialogTypeListener(PayDialogFragment PayDialogFragment) {
        this.presenter = PayDialogFragment;
    }

    @Override
    public final void onClickType(int i) {
        if (i == 2) {
            PayDialogFragment.pay(this.presenter);
        }
    }
}
