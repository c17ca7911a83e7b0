/*
 * Click listener tied to one alert dialog: a tap closes that dialog, then lets the owning
 * active-fans fragment handle the confirmation.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;

class ActiveFansDialogClickListener implements android.view.View.OnClickListener {

    ActiveFansDialogClickListener(ActiveFansFragment outerInstance, android.app.AlertDialog alertDialog) {
        this.fragment = outerInstance;
        this.activeFansDialog = alertDialog;
    }

    @Override
    public void onClick(android.view.View view) {
        // The dialog is dismissed first, so it is already closed when the fragment acts.
        this.activeFansDialog.dismiss();
        fragment.onDialogConfirm();
    }

    private final ActiveFansFragment fragment;
    private final AlertDialog activeFansDialog;
}
