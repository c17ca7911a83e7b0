package com.ixvavel.sixninexiu.fragment;

import android.widget.PopupWindow;

/** The gift panel closed: the room's chat list and footer, hidden when it opened, show again. */
class DismissHandler implements PopupWindow.OnDismissListener {
    final LiveRoomFragment owner;

    DismissHandler(LiveRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.isGiftShowing = false;
        owner.setFooterVisible(true);
    }
}
