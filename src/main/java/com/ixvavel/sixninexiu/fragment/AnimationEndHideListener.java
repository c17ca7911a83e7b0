/*
 * When the attached animation finishes, it hides the owning MBPlayLiveFragment's close layout and
 * shows its bottom bar again; the start and repeat callbacks do nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.view.animation.Animation;

class AnimationEndHideListener implements Animation.AnimationListener {
        final MBPlayLiveFragment owner;

        AnimationEndHideListener(MBPlayLiveFragment mBPlayLiveFragment) {
                owner = mBPlayLiveFragment;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
                owner.closeLayout.setVisibility(View.GONE);
                owner.setBottomBarVisible(true);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {

        }
}
