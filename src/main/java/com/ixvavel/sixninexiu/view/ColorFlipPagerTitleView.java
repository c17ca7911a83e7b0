package com.ixvavel.sixninexiu.view;

import android.content.Context;

import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A text title that flips from the normal to the selected colour halfway through a page swipe,
 * instead of blending.
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {
    private static final float FLIP_FRACTION = 0.5f;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(leavePercent >= FLIP_FRACTION ? normalColor : selectedColor);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(enterPercent >= FLIP_FRACTION ? selectedColor : normalColor);
    }
}
