/*
 * Dialog callback for ChatRoomFragment: confirming calls onConfirm on the fragment's owner and
 * ignores the nickname passed in, while cancelling does nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.RoomNavigator;

class ConfirmDialogCallback2 implements RoomNavigator.DialogCallback {

    final ChatRoomFragment fragment;

    ConfirmDialogCallback2(ChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void confirm(String nickName) {
        fragment.owner.onConfirm();
    }

    @Override
    public void cancle() {

    }
}
