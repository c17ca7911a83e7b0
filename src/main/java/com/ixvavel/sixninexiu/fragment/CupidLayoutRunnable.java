/*
 * Switches the cupid fragment into its chat-expanded layout. The video container collapses to zero
 * height, the backgrounds change to the broadcast and transparent colours, and chatExpanded is
 * set. It runs as a Runnable, and skipNotify stops the chat fragment from being told.
 */
package com.ixvavel.sixninexiu.fragment;

import android.widget.RelativeLayout;

import com.ixvavel.sixninexiu.R;

class CupidLayoutRunnable implements Runnable {
    final CupidFragment fragment;
    final boolean skipNotify;

    CupidLayoutRunnable(CupidFragment fragment, boolean skipNotify) {
        this.fragment = fragment;
        this.skipNotify = skipNotify;
    }

    @Override
    public void run() {
        // The chat fragment hears about the expansion only in play modes 0 and 1, and only when
        // the caller did not ask to skip it.
        if (!skipNotify && fragment.liveChatFragment != null) {
            if (fragment.playMode == 0 || fragment.playMode == 1) {
                fragment.liveChatFragment.onChatExpanded();
            }
        }
        // Full width with a height of 0 hides the video area while keeping it in the layout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
        fragment.videoContainer.setLayoutParams(params);
        fragment.rootLayout.setBackgroundResource(R.color.ns_live_broadcast_bg);

        if (fragment.liveChatFragment != null) {
            fragment.liveChatFragment.getContentView().setBackgroundColor(fragment.getResources().getColor(R.color.ns_live_bg_trans));
        }

        fragment.chatLayout.setBackgroundColor(fragment.getResources().getColor(R.color.ns_live_bg_trans));
        fragment.chatLayout.setOnTouchListener(new TouchConsumeListener2(this));
        fragment.chatExpanded = true;
    }
}
