/*
 * Handles a tap that opens the anchor list. It first bumps the Live_Friend_03 counter in the
 * shared live-count map. It then shows a login tip when no user is signed in, or else records
 * event 999002 and starts AnchorListActivity from the adapter's context.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.anchorlist.AnchorListActivity;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.common.util.DialogUtil;
import com.ixvavel.sixninexiu.common.util.analytics.EventCounters;

import java.util.HashMap;

class AnchorListClickListener implements View.OnClickListener {

    final AnchorAdapter2 owner;

    AnchorListClickListener(AnchorAdapter2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        HashMap<String, Integer> counts = EventCounters.INSTANCE.getLiveCounts();
        // The count is read and written back in place, so the map must already hold an entry for
        // this key.
        counts.put("Live_Friend_03", counts.get("Live_Friend_03").intValue() + 1);

        if (AppGlobals.currentUser == null && owner.context != null) {
            // The login tip needs the adapter context to be an Activity.
            DialogUtil.showLoginTip((Activity) owner.context, "请先登录");
        } else {
            EventTracker.trackEvent("999002");
            Intent intent = new Intent(owner.context, AnchorListActivity.class);
            owner.context.startActivity(intent);
        }
    }
}
