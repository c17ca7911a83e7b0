/*
 * Simulates a tap on the live-room footer's public-chat icon. Nothing happens if the footer or the
 * icon does not exist yet.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.MBLiveRoomFooterView;

class FooterPublicChatClickRunnable implements Runnable {
    final LiveRoomFragment fragment;

    FooterPublicChatClickRunnable(LiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        MBLiveRoomFooterView footerView = fragment.footerView;
        if (footerView != null && footerView.getPublicChatIv() != null) {
            // performClick runs the icon's own click listener.
            fragment.footerView.getPublicChatIv().performClick();
        }
    }
}
