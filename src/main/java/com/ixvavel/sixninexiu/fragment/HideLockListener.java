package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.view.animation.Animation;

/** The lock view's exit animation ended: it is hidden and the room may animate again. */
class HideLockListener implements Animation.AnimationListener {
    final LiveRoomFragment owner;

    HideLockListener(LiveRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.isSvgPlaying = false;
        if (owner.hotWordContainer != null) {
            owner.hotWordContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
