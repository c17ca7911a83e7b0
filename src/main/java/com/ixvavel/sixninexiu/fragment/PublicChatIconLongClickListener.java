package com.ixvavel.sixninexiu.fragment;

import android.view.View;

/** A long press on the public-chat icon opens the chat input straight away. */
class PublicChatIconLongClickListener implements View.OnLongClickListener {
    final LiveRoomFragment owner;

    PublicChatIconLongClickListener(LiveRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.onPublicChatClick();
        return true;
    }
}
