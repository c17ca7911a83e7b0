package com.ixvavel.sixninexiu.common.util;

import android.app.Dialog;

/**
 * Shows a dialog while its owner is in some state; closing the dialog in any way sets the owner's
 * state back to 0 (CancelResetDismissListener).
 */
public class DialogResetHelper {

    public static class Owner {
        public int state;
    }

    final Owner owner;

    public DialogResetHelper(Owner owner) {
        this.owner = owner;
    }

    public void show(Dialog dialog, int state) {
        owner.state = state;
        dialog.setOnDismissListener(new CancelResetDismissListener(this));
        dialog.show();
    }
}
