package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.view.animation.Animation;

/**
 * End of the "was this helpful" row's slide-out: the row goes and the "thanks" text rises in.
 */
class ServiceHelpAnimListener implements Animation.AnimationListener {
    final ServiceHelpClickListener listener;

    ServiceHelpAnimListener(ServiceHelpClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ServiceHelperFragment fragment = listener.owner;
        fragment.turnLayout.clearAnimation();
        fragment.turnLayout.setVisibility(View.GONE);
        fragment.luckTextView.setVisibility(View.VISIBLE);
        fragment.playTurnAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
