/*
 * Receives the sounds room list for RoomListFragment: a usable answer replaces roomList, creates
 * the adapter on first use or hands it the new data, and posts message 1 to the fragment's handler
 * one second later; a failure sets pendingLoad. Both paths end the pull-to-refresh and update the
 * state view.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.adapter.SoundsRoomRankAdapter;
import com.ixvavel.sixninexiu.bean.SoundsRoomRankInfo;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ListStateUtil;

/**
 * Shows the sounds room's list in RoomListFragment and starts the first row's countdown.
 */
class RoomListResponseHandler extends JsonResponseHandler<SoundsRoomRankInfo> {
    final RoomListFragment fragment;

    RoomListResponseHandler(RoomListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, SoundsRoomRankInfo bean) {
        // A null listView means the fragment's views are gone, so nothing is touched.
        if (fragment.listView == null) {
            return;
        }
        fragment.refreshLayout.finishRefresh();
        if (bean != null && bean.getCode() == 200 && bean.getData() != null) {
            fragment.roomList = bean.getData();
            if (fragment.adapter == null) {
                fragment.adapter = new SoundsRoomRankAdapter(fragment.getActivity(), fragment.roomList);
                fragment.listView.setAdapter(fragment.adapter);
            } else {
                fragment.adapter.setData(fragment.roomList);
            }
            // Removing a queued message 1 first keeps repeated answers from stacking several of
            // them.
            fragment.handler.removeMessages(1);
            fragment.handler.sendEmptyMessageDelayed(1, 1000L);
        }
        // Runs even for an unusable answer, so the state view shows whatever roomList still holds,
        // possibly the earlier list.
        ListStateUtil.showState(fragment.stateView, fragment.roomList);
    }

    @Override
    public void onFailure(int statusCode, String msg) {
        if (fragment.listView == null) {
            return;
        }
        fragment.refreshLayout.finishRefresh();
        fragment.pendingLoad = true;
        ListStateUtil.showState(fragment.stateView, fragment.roomList);
    }
}
