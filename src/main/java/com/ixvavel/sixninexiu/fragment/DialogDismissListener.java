/*
 * Click listener that dismisses the AlertDialog handed to it at construction each time the
 * attached view is clicked.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final AlertDialog dialog;
    final FamilyMembersFragment fragment;

    DialogDismissListener(FamilyMembersFragment familyMembersFragment, AlertDialog alertDialog) {
        this.fragment = familyMembersFragment;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
