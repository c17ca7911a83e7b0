/*
 * Cancel button handler for CommonConfirmCancelNoTitleDialog: it runs the dialog's onCancel
 * function when present, then dismisses the dialog whether or not a function was set.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import kotlin.jvm.functions.Function0;

final class CommonConfirmCancelNoTitleCancelListener implements View.OnClickListener {
    final CommonConfirmCancelNoTitleDialog dialog;

    @Override
    public final void onClick(View view) {
        Function0 temp = this.dialog.getOnCancel();
        if (temp != null) {
            kotlin.Unit temp2 = (kotlin.Unit)temp.invoke();
        }

        this.dialog.dismiss();
    }

    CommonConfirmCancelNoTitleCancelListener(CommonConfirmCancelNoTitleDialog dialog) {
        this.dialog = dialog;
    }
}
