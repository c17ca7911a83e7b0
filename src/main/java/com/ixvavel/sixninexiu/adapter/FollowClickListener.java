package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.util.DialogUtil;
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;

/**
 * "Follow too" link on a follow notice in the room chat: follows the room's anchor; once the
 * server takes it the room counts as followed and the link hides.
 */
class FollowClickListener implements View.OnClickListener {
    final LiveRoomChatAdapter adapter;
    final LiveRoomChatAdapter.ChatViewHolder holder;

    FollowClickListener(LiveRoomChatAdapter adapter, LiveRoomChatAdapter.ChatViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (AppGlobals.currentUser == null) {
            DialogUtil.showLoginTip(adapter.activity, "请先登录");
            return;
        }
        if (adapter.roomInfo == null) {
            return;
        }
        AnchorRequestManager.getInstance().changeFollow(String.valueOf(adapter.roomInfo.getArtistuid()), 1, (code, message) -> {
            if (code == 200) {
                adapter.roomInfo.setIsfollow(true);
                holder.followTooText.setVisibility(View.GONE);
            } else {
                DialogUtil.showToast(message);
            }
        });
    }
}
