package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.callback.PermissionHelper;

/** The SDK permissions were granted: the private-chat unread count can be read now. */
class PermissionCallback implements PermissionHelper.PermissionCallback {
    final LiveRoomFragment owner;

    PermissionCallback(LiveRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void allGranted() {
        owner.updatePrivateChatUnread();
    }
}
