/*
 * A colour drawable whose intrinsic width is 10dp, converted to pixels with the fragment's
 * activity, so a container that sizes it by its intrinsic width gives it that width.
 */
package com.ixvavel.sixninexiu.fragment;

import android.graphics.drawable.ColorDrawable;

import com.ixvavel.sixninexiu.lib.magicindicator.buildins.UIUtil;

class SpacerDrawable extends ColorDrawable {
    final MicroVideoActivitysFragment fragment;

    SpacerDrawable(MicroVideoActivitysFragment microVideoActivitysFragment) {
        fragment = microVideoActivitysFragment;
    }

    @Override
    public int getIntrinsicWidth() {
        // Computed again on each call, e.g. 10dp becomes 30px at a screen density of 3.0.
        return UIUtil.dip2px(fragment.getActivity(), 10.0d);
    }
}
