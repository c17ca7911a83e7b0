/*
 * Waits for the luck text's animation to end, keeps the text on screen for 2000 ms more, then
 * clears the animation and hides the text with GONE so it no longer takes space.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.view.animation.Animation;

/**
 * End of the "thanks" text's rise: the text stays two seconds, then goes.
 */
class TurnAnimationListener implements Animation.AnimationListener {
    final ServiceHelperFragment fragment;

    TurnAnimationListener(ServiceHelperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The delay is posted on the view itself, so it runs on the main thread; the finished
        // animation is cleared from the view before the view is hidden.
        fragment.luckTextView.postDelayed(() -> {
            fragment.luckTextView.clearAnimation();
            fragment.luckTextView.setVisibility(View.GONE);
        }, 2000);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
