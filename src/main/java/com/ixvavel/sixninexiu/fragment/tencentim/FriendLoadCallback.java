/*
 * Receives the loaded friend record for the settings fragment. A non-null Friend is stored in the
 * fragment's friend field and then passed to applyFriendInfo. A null result, a network error or
 * any other error leaves the fragment unchanged.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import com.ixvavel.sixninexiu.im.db.Friend;
import com.ixvavel.sixninexiu.im.FriendManager;

class FriendLoadCallback extends FriendManager.RequestCallback<Friend> {
    final ChatSettingsFragment chat;

    FriendLoadCallback(ChatSettingsFragment chat) {
        this.chat = chat;
    }

    @Override
    public void onSuccess(Friend friend) {
        if (friend != null) {
            this.chat.friend = friend;
            ChatSettingsFragment.applyFriendInfo(this.chat, friend);
        }
    }

    @Override
    public void onNetworkError() {
    }

    @Override
    public void onError(String error) {
    }
}
