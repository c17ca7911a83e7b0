/*
 * Open button handler for the new-user gift bag. It logs one tracking event per branch and either
 * starts login with request code 1001 or opens the bag.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

final class NewUserGiftBagOpenListener implements View.OnClickListener {

    final NewUserGiftBagDialog dialog;

    NewUserGiftBagOpenListener(NewUserGiftBagDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Not logged in: ask for login before opening the gift bag
        if (AppGlobals.currentUser == null && dialog.getActivity() != null) {
            EventTracker.onEvent("999175");
            RoomNavigator.startLogin(dialog.getActivity(), 1001);
            return;
        }
        EventTracker.onEvent("999176");
        dialog.openGiftBag();
    }
}
