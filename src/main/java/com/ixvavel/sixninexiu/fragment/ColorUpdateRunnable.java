/*
 * When run, it sets the owning MicroVideoPlayFragment's face input colours from two colour
 * resources and then hides its side layouts.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.R;

class ColorUpdateRunnable implements Runnable {
        final MicroVideoPlayFragment owner;

        ColorUpdateRunnable(MicroVideoPlayFragment microVideoPlayFragment) {
                owner = microVideoPlayFragment;
        }

        @Override
        public void run() {
                // The fragment must still be attached, because getActivity() is used without a
                // null check.
                owner.faceInputHelper.setColors(owner.getActivity().getResources().getColor(R.color.mb_live_gift_count_stroke)
                        , owner.getActivity().getResources().getColor(R.color.white));
                owner.hideSideLayouts();
        }
}
