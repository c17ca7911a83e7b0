package com.ixvavel.sixninexiu.fragment;

import android.view.View;

/** A tap on the "n unread" lock view: the chat list goes to its end and the lock view hides. */
class LockViewClickListener implements View.OnClickListener {
    final LiveRoomFragment owner;

    LockViewClickListener(LiveRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.scrollToLastItem();
        owner.hideLockView();
    }
}
