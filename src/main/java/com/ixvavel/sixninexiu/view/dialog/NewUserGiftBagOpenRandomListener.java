/*
 * Broadcasts action_new_user_open_random_room for a receiver to act on, then dismisses the gift
 * bag dialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import com.ixvavel.sixninexiu.broadcast.BroadcastManager;

final class NewUserGiftBagOpenRandomListener implements View.OnClickListener {
    final NewUserGiftBagDialog dialog;

    NewUserGiftBagOpenRandomListener(NewUserGiftBagDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        BroadcastManager.getInstance().sendBroadcast("action_new_user_open_random_room");
        dialog.dismiss();
    }
}
