/*
 * Sets the chat area params to the measured height of chatHeightImage and then shows the list and
 * banner views.
 */
package com.ixvavel.sixninexiu.fragment;

import android.widget.RelativeLayout;

class ResizeLayoutRunnable implements Runnable {
    final RelativeLayout.LayoutParams layoutParams;
    final LiveRoomFragment fragment;

    ResizeLayoutRunnable(LiveRoomFragment liveRoomFragment, RelativeLayout.LayoutParams layoutParams) {
        this.fragment = liveRoomFragment;
        this.layoutParams = layoutParams;
    }

    @Override
    public void run() {
        // getHeight returns 0 until the view has been laid out, so this must run after layout.
        this.layoutParams.height = this.fragment.chatHeightImage.getHeight();
        this.fragment.recyclerView.setVisibility(0);
        this.fragment.bannerView.setVisibility(0);
    }
}
