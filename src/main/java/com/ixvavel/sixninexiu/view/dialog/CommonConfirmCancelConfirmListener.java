/*
 * Confirm button handler for CommonConfirmCancelDialog: it runs the dialog's onConfirm function if
 * one is set, then always dismisses the dialog, after the callback.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import kotlin.jvm.functions.Function0;

final class CommonConfirmCancelConfirmListener implements View.OnClickListener {
    final CommonConfirmCancelDialog dialog;

    @Override
    public final void onClick(View view) {
        Function0 temp = this.dialog.getOnConfirm();
        if (temp != null) {
            kotlin.Unit temp2 = (kotlin.Unit)temp.invoke();
        }

        this.dialog.dismiss();
    }

    CommonConfirmCancelConfirmListener(CommonConfirmCancelDialog dialog) {
        this.dialog = dialog;
    }
}
