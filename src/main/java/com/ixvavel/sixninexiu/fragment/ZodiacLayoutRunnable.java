/*
 * Resets the zodiac fragment's layout. The video container gets full width, zero height and a rule
 * placing it below moretab_indicator. The root, the chat area and the chat fragment take the
 * broadcast and live background colours, and in play modes 0 and 1 the chat fragment is told
 * through onVideoExpanded. Nothing changes unless the video container, root and chat layouts all
 * exist.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.widget.RelativeLayout;

import com.ixvavel.sixninexiu.R;

class ZodiacLayoutRunnable implements Runnable {
    final ZodiacFragment fragment;

    ZodiacLayoutRunnable(ZodiacFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void run() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                , 0);
        params.addRule(RelativeLayout.BELOW, R.id.moretab_indicator);
        if (fragment.videoContainer != null && fragment.rootLayout != null && fragment.chatLayout != null) {
            fragment.videoContainer.setLayoutParams(params);
            fragment.rootLayout.setBackgroundColor(fragment.rootLayout.getResources().getColor(R.color.ns_live_broadcast_bg));
            fragment.chatLayout.setBackgroundColor(fragment.getResources().getColor(R.color.live_bg));
            if (fragment.liveChatFragment != null) {
                fragment.liveChatFragment.getContentView().setBackgroundColor(fragment.getResources().getColor(R.color.live_bg));
            }
            // The chat layout's touch listener is replaced each time this runs.
            fragment.chatLayout.setOnTouchListener(new PassThroughTouchListener(this));
            if (fragment.playMode == 0 || fragment.playMode == 1) {
                if (fragment.liveChatFragment != null) {
                    fragment.liveChatFragment.onVideoExpanded();
                }
            }
            // Cleared only inside the null check, so it stays unchanged when any of the three
            // layouts is missing.
            fragment.videoExpanded = false;
        }

    }
}
