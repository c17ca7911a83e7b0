package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.ShareHelper;
import com.ixvavel.sixninexiu.view.alphaVideo.VideoGiftView;

/** The once-a-day alpha gift video of the room: when it has played it hides and is marked as played today. */
class AlphaVideoListener implements VideoGiftView.PlayerListener {
    final LiveRoomFragment owner;
    final ShareHelper shareHelper;

    AlphaVideoListener(LiveRoomFragment owner, ShareHelper shareHelper) {
        this.owner = owner;
        this.shareHelper = shareHelper;
    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onVideoComplete() {
        if (owner.alphaGiftView != null) {
            owner.alphaGiftView.setVisibility(View.GONE);
        }
        owner.liveLogHelper.put(LiveRoomFragment.ALPHA_VIDEO_KEY, true);
    }
}
