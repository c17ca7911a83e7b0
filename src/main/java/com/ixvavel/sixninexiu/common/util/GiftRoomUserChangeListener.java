package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.login.UserChangeListener;

/**
 * The signed-in user's data changed while the room's gift panel exists: it shows the new balance
 * and, once built, reloads the bag.
 */
class GiftRoomUserChangeListener implements UserChangeListener {
    final GiftPanel panel;

    GiftRoomUserChangeListener(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onUserChanged(UserBase user) {
        panel.refreshBalance();
        if (panel.popupWindow != null && panel.roomInfo != null) {
            panel.loadBagGifts("user changed");
        }
    }
}
