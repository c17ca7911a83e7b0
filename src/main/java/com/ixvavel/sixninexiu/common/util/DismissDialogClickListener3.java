/*
 * Click handler that dismisses the given AlertDialog, or does nothing if the dialog is null.
 * Dismiss, unlike cancel, does not run the dialog's cancel listener.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.View;

/** 关闭弹窗 */
class DismissDialogClickListener3 implements View.OnClickListener {
    final RoomDataSource roomDataSource;
    final AlertDialog dialog;

    DismissDialogClickListener3(RoomDataSource roomDataSource, AlertDialog alertDialog) {
        this.roomDataSource = roomDataSource;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
