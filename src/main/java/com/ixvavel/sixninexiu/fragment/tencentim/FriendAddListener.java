/*
 * Adapter callback that passes the clicked target ID to FriendActions.addFriend, together with the
 * chat fragment held by its ChatInitializer.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import com.ixvavel.sixninexiu.adapter.message.AddFriendsAdapter;

public final class FriendAddListener implements AddFriendsAdapter.AddFriendCallback{
    final ChatInitializer initializer;

    FriendAddListener(ChatInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void onAddFriendClick(String targetId) {
        FriendActions.addFriend(this.initializer.chat, targetId);
    }
}
