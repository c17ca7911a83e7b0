/*
 * Pay button handler with no logic of its own: each tap calls the dialog's userPayConfirm.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class ZhiFuPayConfirmListener implements View.OnClickListener {

    final ZhiFuFastDialog dialog;

    ZhiFuPayConfirmListener(ZhiFuFastDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.userPayConfirm();
    }
}
