/*
 * Opens a live room from a tap in the anchor grid. Taps that come too fast, or that arrive after
 * the fragment has lost its activity, are skipped.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.adapter.AnchorGridAdapter;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

/**
 * A tap on a daily anchor in the teenagers list header opens that anchor's room.
 */
final class GridItemClickListener implements AnchorGridAdapter.OnAnchorClickListener {
    final LiveHallFragment fragment;

    GridItemClickListener(LiveHallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnchorClick(AnchorInfo anchor) {
        if (ClickUtil.isFastClick() || fragment.getActivity() == null) {
            return;
        }
        // The source label is set on the anchor before navigation, so the room is opened with it.
        anchor.setFromSoucre("首页-青少年");
        RoomNavigator.openLiveRoom(fragment.getActivity(), anchor);
    }
}
