/*
 * Click listener that dismisses the AlertDialog it was given; with a null dialog the click does
 * nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final RoomDataSource host;
    final AlertDialog dialog;

    DialogDismissListener(RoomDataSource host, AlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
