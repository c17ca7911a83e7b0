/*
 * Confirm button handler for the no-title confirm/cancel dialog: it runs the dialog's onConfirm
 * action if one is set, then dismisses, so the dialog closes even when no action exists.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class ConfirmClickListener implements View.OnClickListener {

    final CommonConfirmCancelNoTitleDialog dialog;

    ConfirmClickListener(CommonConfirmCancelNoTitleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Function0<Unit> onConfirm = dialog.getOnConfirm();
        if (onConfirm != null) {
            Unit invoke = onConfirm.invoke();
        }
        dialog.dismiss();
    }
}
