package com.ixvavel.sixninexiu.common.util;

import androidx.viewpager.widget.ViewPager;

/**
 * A page chosen by hand becomes the timer's count, so the next tick moves on from it.
 */
class BannerScrollListener extends ViewPager.SimpleOnPageChangeListener {
    final ActivityBannerManager manager;

    BannerScrollListener(ActivityBannerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPageSelected(int position) {
        manager.tickCount = position;
    }
}
