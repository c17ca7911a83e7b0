package com.ixvavel.sixninexiu.adapter;

import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

/**
 * Choice in the sheet over a chat line between two users: row 1 opens the sender's card, row 2
 * the receiver's; cancel does nothing.
 */
class UserActionCallback implements BaseDialog.ClickTypeListener {
    final LiveRoomChatAdapter adapter;
    final UserBase srcUser;
    final UserBase dstUser;

    UserActionCallback(LiveRoomChatAdapter adapter, UserBase srcUser, UserBase dstUser) {
        this.adapter = adapter;
        this.srcUser = srcUser;
        this.dstUser = dstUser;
    }

    @Override
    public void onClickType(int type) {
        if (type == 1) {
            adapter.openUserCard(String.valueOf(srcUser.getUid()), srcUser.getNickname());
        } else if (type == 2) {
            adapter.openUserCard(String.valueOf(dstUser.getUid()), dstUser.getNickname());
        }
    }
}
