/*
 * Click handler that closes the BanUniversalDialog given to its constructor, whichever view it is
 * attached to.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

class BanDialogDismissListener implements View.OnClickListener {
    final BanUniversalDialog dialog;

    BanDialogDismissListener(BanUniversalDialog banUniversalDialog) {
        this.dialog = banUniversalDialog;
    }

    @Override
    public void onClick(View mView) {
        dialog.dismiss();
    }
}
