/*
 * Handles the reply to a follow request made from LiveRoomFragment. On code 200 it marks the room
 * as followed, tells the owner's attentionHandler, hides the view that was tapped and shows a
 * toast. Other codes show the server's message only when it is not empty.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;

/** The answer to the room's follow button: followed, the button (or the chat row's one) goes. */
class EnterRoomCallback implements ApiCallbacks.ResultListener {
    final LiveRoomFragment owner;
    final RoomInfo room;
    final View view;

    EnterRoomCallback(LiveRoomFragment owner, RoomInfo room, View view) {
        this.owner = owner;
        this.room = room;
        this.view = view;
    }

    @Override
    public void getData(int code, String msg) {
        // The reply is dropped once the fragment has left its activity, since both toasts need it.
        if (owner.getActivity() == null) {
            return;
        }
        if (code == 200) {
            // room, the attention handler and the view are each optional; each one is updated only
            // when present.
            if (room != null) {
                room.setIsfollow(true);
            }
            if (owner.attentionHandler != null) {
                owner.attentionHandler.setFollowed(true);
            }
            // view is whichever button started the follow, either the room's button or one in a
            // chat row. It is hidden so the user cannot follow twice.
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            ToastUtil2.show(owner.getActivity(), "关注成功！");
        } else if (!TextUtils.isEmpty(msg)) {
            ToastUtil2.show(owner.getActivity(), msg);
        }
    }
}
