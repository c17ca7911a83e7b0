/*
 * Handles a follow action from the room anchor follow dialog. If a room is given and a user is
 * logged in, it opens that room with the user's token and logs tracking event "8803". It then
 * dismisses the fragment's follow dialog whether or not a room was opened.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.view.dialog.RoomAnchorFollowDialog;

import org.jetbrains.annotations.NotNull;

class AnchorFollowListener implements RoomAnchorFollowDialog.OnFollowListener {
    final LiveRoomFragment fragment;

    // 构造函数：保存外部类实例
    AnchorFollowListener(LiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFollow(@NotNull RoomInfo roomInfo) {
        if (roomInfo != null) {
            UserBase user = AppGlobals.currentUser;
            if (user != null) {
                // 使用外部类的 openRoomWithView 方法进入直播间
                this.fragment.openRoomWithView(roomInfo, user.getToken(), true, null);
                // The event is logged only on the path that opened the room, so a missing room or
                // user sends nothing.
                EventTracker.onEvent("8803");
            }
        }
        // 关闭关注弹窗（对外部类的 anchorFollowDialog 字段操作）
        this.fragment.anchorFollowDialog.dismiss();
    }
}
