package com.ixvavel.sixninexiu.fragment;

import android.view.View;

/** A long press on the public-chat text opens the chat input straight away. */
class PublicChatTextLongClickListener implements View.OnLongClickListener {
    final LiveRoomFragment owner;

    PublicChatTextLongClickListener(LiveRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.onPublicChatClick();
        return true;
    }
}
