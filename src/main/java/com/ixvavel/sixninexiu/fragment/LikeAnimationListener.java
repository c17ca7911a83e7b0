package com.ixvavel.sixninexiu.fragment;

import android.view.animation.Animation;

/**
 * While the double-tap heart plays, further double taps do not restart it; at its end the heart
 * goes away and the next one may play.
 */
class LikeAnimationListener implements Animation.AnimationListener {
    final MicroVideoRoomFragment fragment;

    LikeAnimationListener(MicroVideoRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.likeAnimEnabled = false;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.stopLikeAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
