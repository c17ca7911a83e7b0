/*
 * On click, opens the live room of the one item that a UserReturnLiveFragment list shows fully on
 * screen. It reads the first and last completely visible positions from the LinearLayoutManager
 * and checks that they match and fall inside the fragment's item list. It then logs the position,
 * records an event and enters the room by that item's rid.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.UserReturnLiveItem;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

final class FirstVisibleItemClickListener implements View.OnClickListener {
    final UserReturnLiveFragment owner;
    final LinearLayoutManager layoutManager;

    FirstVisibleItemClickListener(UserReturnLiveFragment owner, LinearLayoutManager layoutManager) {
        this.owner = owner;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onClick(View view) {
        // only act when exactly one item is fully visible
        int position = this.layoutManager.findFirstCompletelyVisibleItemPosition();
        // Both positions are -1 when nothing is fully visible, hence the >= 0 check; with first 2
        // and last 3, two items are fully shown and the click is ignored.
        if (position == this.layoutManager.findLastCompletelyVisibleItemPosition() && position >= 0 && position < UserReturnLiveFragment.getItems(this.owner).size()) {
            LogUtil.log("UserReturnLiveFragment >> ", "visiblePosition : " + this.layoutManager.findFirstCompletelyVisibleItemPosition());
            EventTracker.onEvent("999077");
            AnchorInfo info = new AnchorInfo();
            // String.valueOf turns the item's rid into the text form that setRid receives.
            info.setRid(String.valueOf(((UserReturnLiveItem)UserReturnLiveFragment.getItems(this.owner).get(position)).getRid()));
            RoomNavigator.enterRoom(this.owner.getContext(), info, true);
        }

    }
}
