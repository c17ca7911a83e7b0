/*
 * Adapter callback that forwards an add-friend click with the clicked person's ID to
 * FriendActions.addFriend, using the chat fragment held by the given ChatInitializer.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import com.ixvavel.sixninexiu.adapter.message.AddFriendsAdapter;

final class FriendAddClickHandler implements AddFriendsAdapter.AddFriendCallback {

    final ChatInitializer initializer;

    FriendAddClickHandler(ChatInitializer instance) {
        super();
        this.initializer = instance;
    }

    @Override
    public final void onAddFriendClick(String personId) {
        FriendActions.addFriend(this.initializer.chat, personId);
    }
}
