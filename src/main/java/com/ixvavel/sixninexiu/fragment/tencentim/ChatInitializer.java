package com.ixvavel.sixninexiu.fragment.tencentim;

import com.ixvavel.sixninexiu.adapter.message.AddFriendsAdapter;

/** Ties the add-friend taps of a chat page to that page. */
class ChatInitializer {
    final ChatSettingsFragment chat;

    ChatInitializer(ChatSettingsFragment chat) {
        this.chat = chat;
    }

    AddFriendsAdapter.AddFriendCallback addFriendCallback() {
        return new FriendAddListener(this);
    }
}
