/*
 * Drives MBLiveFragment views around an expand animation. At the start it shows the bottom layer,
 * marks the game adapter expanded, copies the full-screen state into it and rebinds. At the end it
 * shows the slide-down button.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.view.animation.Animation;

class MBLiveAnimationListener implements Animation.AnimationListener {
        final MBLiveFragment fragment;

        MBLiveAnimationListener(MBLiveFragment mBLiveFragment) {
                fragment = mBLiveFragment;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
                fragment.slideDownBtn.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {
                fragment.bottomLayer.setVisibility(View.VISIBLE);
                // The adapter flags are set before notifyDataSetChanged so the rebind reads the
                // new values.
                fragment.mGameAdapter.expanded = true;
                // fullScreen is copied from the fragment at every start, so a mode change takes
                // effect on the next expand.
                if (fragment.isFullScreen) {
                        fragment.mGameAdapter.fullScreen = true;
                } else {
                        fragment.mGameAdapter.fullScreen = false;
                }
                fragment.mGameAdapter.notifyDataSetChanged();
        }
}
