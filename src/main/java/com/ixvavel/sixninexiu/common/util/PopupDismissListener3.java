/*
 * When the popup closes in chat mode 0, resets the chat target to the room's artist, using its uid
 * and nickname; other modes keep the current target.
 */
package com.ixvavel.sixninexiu.common.util;

import android.widget.PopupWindow;

import com.ixvavel.sixninexiu.bean.UserBase;

class PopupDismissListener3 implements PopupWindow.OnDismissListener {
    final RoomDataSource owner;
    PopupDismissListener3(RoomDataSource dataSource) {
        owner = dataSource;
    }

    @Override
    public void onDismiss() {
        if (owner.chatMode == 0) {
            owner.targetUser = new UserBase(Long.valueOf(owner.liveRoom.getRoomInfo().getArtistuid()).longValue(), owner.liveRoom.getRoomInfo().getNickname());
        }
    }
}
