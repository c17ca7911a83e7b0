/*
 * Confirm-button handler: sets the static PlayState.isClosed flag, has the owner send PK action
 * (-1, 9) with no extra data, then cancels the dialog it was built with.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final BlackListCallback owner;
    final AlertDialog dialog;

    ConfirmClickListener(BlackListCallback owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        PlayState.isClosed = true;
        owner.sendPkAction(-1, 9, null, null);
        dialog.cancel();
    }
}
