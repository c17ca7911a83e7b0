/*
 * Click listener that cancels an AlertDialog if one was given and then calls the callback's cancle
 * method, which runs even when the dialog is null.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {

    final AlertDialog dialog;
    final RoomNavigator.DialogCallback callback;

    DialogCancelListener(AlertDialog dialog, RoomNavigator.DialogCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.cancel();
        }
        callback.cancle();
    }
}
