/*
 * Close button of NewUserEggRecordDialog; it dismisses the dialog on every tap.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class NewUserEggRecordCloseListener implements View.OnClickListener {
    final NewUserEggRecordDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    NewUserEggRecordCloseListener(NewUserEggRecordDialog dialog) {
        this.dialog = dialog;
    }
}
