/*
 * Dialog callback whose cancel and confirm both do nothing, so closing the dialog either way has
 * no further effect and the confirm text is ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.RoomNavigator;

class NoOpDialogCallback implements RoomNavigator.DialogCallback {
    final ReminderClickListener2 owner;

    NoOpDialogCallback(ReminderClickListener2 owner) {
        this.owner = owner;
    }

    public void cancle() {
    }

    public void confirm(String text) {
    }
}
