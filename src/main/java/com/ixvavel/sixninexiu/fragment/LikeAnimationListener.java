package com.ixvavel.sixninexiu.fragment;

import android.view.animation.Animation;

/**
 * While the double-tap heart plays, further double taps do not restart it; at its end the heart
 * goes away and the next one may play. Serves both short-video pages (MicroVideoRoomFragment and
 * the older MicroVideoPlayFragment).
 */
class LikeAnimationListener implements Animation.AnimationListener {
    final MicroVideoRoomFragment fragment;
    final MicroVideoPlayFragment playFragment;

    LikeAnimationListener(MicroVideoRoomFragment fragment) {
        this.fragment = fragment;
        this.playFragment = null;
    }

    LikeAnimationListener(MicroVideoPlayFragment playFragment) {
        this.fragment = null;
        this.playFragment = playFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (fragment != null) {
            fragment.likeAnimEnabled = false;
        } else {
            playFragment.canShowLikeAnim = false;
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (fragment != null) {
            fragment.stopLikeAnimation();
        } else {
            playFragment.stopLikeAnimation();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
