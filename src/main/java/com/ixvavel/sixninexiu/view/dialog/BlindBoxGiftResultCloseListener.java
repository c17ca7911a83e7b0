/*
 * Click listener that dismisses the blind-box gift result dialog it was built with, whichever view
 * is clicked.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class BlindBoxGiftResultCloseListener implements View.OnClickListener {

    final BlindBoxGiftResultDialog dialog;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

    BlindBoxGiftResultCloseListener(BlindBoxGiftResultDialog dialog) {
        this.dialog = dialog;
    }
}
