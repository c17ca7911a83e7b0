/*
 * On click, sends the action_new_user_open_random_room broadcast through the app's broadcast
 * manager, then dismisses the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import com.ixvavel.sixninexiu.broadcast.BroadcastManager;

/**
 * 点击事件
 */
final class NewUserOpenRoomClickListener implements View.OnClickListener {
    final NewUserLoseEfficacyDialog dialog;


    NewUserOpenRoomClickListener(NewUserLoseEfficacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        BroadcastManager.getInstance().sendBroadcast("action_new_user_open_random_room");
        dialog.dismiss();
    }
}
