/*
 * Collapses the player area of the half-screen fragment. When the view is not visible and the mode
 * is 0 or 1, playback stops first. The container then gets zero height, the backgrounds turn
 * transparent and a touch blocker is installed before layoutReady is raised.
 */
package com.ixvavel.sixninexiu.fragment;

import android.widget.RelativeLayout;

import com.ixvavel.sixninexiu.R;

class LayoutRunnable implements Runnable {
    final boolean visible;
    final CupidHalfFragment owner;

    LayoutRunnable(CupidHalfFragment cupidHalfFragment, boolean z) {
        owner = cupidHalfFragment;
        visible = z;
    }

    @Override
    public void run() {
        if (!(visible || owner.playerFragment == null)) {
            if (owner.mode == 0 || owner.mode == 1) {
                owner.playerFragment.stopPlayback();
            }
        }
        // -1 is MATCH_PARENT, so the container keeps its full width but has zero height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, 0);
        owner.playerContainer.setLayoutParams(layoutParams);
        owner.rootLayout.setBackgroundResource(R.color.ns_live_broadcast_bg);
        if (!(owner.playerFragment == null || owner.playerFragment.getPlayerView() == null)) {
            owner.playerFragment.getPlayerView().setBackgroundColor(owner.getResources().getColor(R.color.ns_live_bg_trans));
        }
        owner.touchView.setBackgroundColor(owner.getResources().getColor(R.color.ns_live_bg_trans));
        owner.touchView.setOnTouchListener(new TouchBlockListener(this));
        // Set last, so layoutReady becomes true only after every view change above has been made.
        owner.layoutReady = true;
    }
}
