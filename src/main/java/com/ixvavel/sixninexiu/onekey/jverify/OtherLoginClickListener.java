/*
 * Handles the other-number link. A click that RoomNavigator.isFastClick reports as a rapid repeat
 * is ignored; otherwise it calls gotoOther on the login view.
 */
package com.ixvavel.sixninexiu.onekey.jverify;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.RoomNavigator;

class OtherLoginClickListener implements View.OnClickListener {

    final OneKeyLoginManager manager;

    OtherLoginClickListener(OneKeyLoginManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        if (RoomNavigator.isFastClick()) {
            return;
        }
        manager.view.gotoOther();
    }
}
