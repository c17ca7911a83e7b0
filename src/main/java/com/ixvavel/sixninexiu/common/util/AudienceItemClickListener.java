/*
 * Handles a tap on an audience row. With no signed-in user it opens the login dialog, casting the
 * panel's context to an Activity. Otherwise it passes the row position and a portrait flag (the
 * inverse of isLandscape) to the controller's audience click listener, if one is set.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;

class AudienceItemClickListener implements AdapterView.OnItemClickListener {
    final AudiencePanel owner;

    AudienceItemClickListener(AudiencePanel audiencePanel) {
        owner = audiencePanel;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, long l) {
        if (AppGlobals.currentUser == null) {
            RoomNavigator.showLoginDialog((Activity) owner.context, AppGlobals.appContext.getResources().getString(R.string.live_login_audience));
            return;
        }
        if (owner.liveController.getAudienceClickListener() != null) {
            owner.liveController.getAudienceClickListener().onAudienceClick(i, ! owner.liveController.isLandscape());
        }
    }
}
