package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.login.UserChangeListener;

/** The signed-in user's data changed: the gift panel shows the new balance. */
class GiftUserChangeListener implements UserChangeListener {
    final GiftPanel panel;

    GiftUserChangeListener(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onUserChanged(UserBase user) {
        panel.refreshBalance();
    }
}
