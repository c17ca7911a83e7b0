/*
 * Handles a tap on one friend-request row by passing the requesting user's id to the adapter's
 * callback, so the adapter's callback must be set with setListener before any row is tapped.
 */
package com.ixvavel.sixninexiu.adapter.message;

import android.view.View;

import com.ixvavel.sixninexiu.bean.AddFriendsBean;

class AddFriendClickListener implements View.OnClickListener {
    final AddFriendsAdapter adapter;
    final AddFriendsBean friend;

    AddFriendClickListener(AddFriendsAdapter adapter, AddFriendsBean friend) {
        this.adapter = adapter;
        this.friend = friend;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onAddFriendClick(friend.getUser().getId());
    }
}
