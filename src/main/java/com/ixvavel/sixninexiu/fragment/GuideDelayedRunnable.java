/*
 * Runs on the fragment's delayed handler and does nothing once the fragment has no activity.
 * Otherwise it asks the fragment to prepare the guide before reading guideView, so showGuide must
 * come first.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the first-video guide over the page's content; a tap on it takes it away.
 */
class GuideDelayedRunnable implements Runnable {
    final MicroVideoRoomFragment fragment;

    GuideDelayedRunnable(MicroVideoRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.showGuide();
        final View guide = fragment.guideView;
        // The parent check stops a second run from adding the same view again, which Android
        // refuses for a view that already has a parent.
        if (guide != null && guide.getParent() == null && fragment.contentLayout != null) {
            fragment.contentLayout.addView(guide, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            guide.setOnClickListener(v -> ((ViewGroup) guide.getParent()).removeView(guide));
        }
    }
}
