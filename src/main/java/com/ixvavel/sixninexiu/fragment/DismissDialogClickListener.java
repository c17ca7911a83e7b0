/*
 * Click listener that dismisses the AlertDialog given to its constructor, whichever view was
 * clicked.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener implements android.view.View.OnClickListener {
    final AlertDialog dialog;
    final PromptDialogFragment owner;

    DismissDialogClickListener(PromptDialogFragment promptDialogFragment, AlertDialog alertDialog) {
        this.owner = promptDialogFragment;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
