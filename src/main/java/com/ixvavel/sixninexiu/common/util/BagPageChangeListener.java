package com.ixvavel.sixninexiu.common.util;

import androidx.viewpager.widget.ViewPager;

/** Remembers the bag's grid page, so the bag reopens there after it is rebuilt (refreshBagGifts). */
class BagPageChangeListener implements ViewPager.OnPageChangeListener {
    final GiftPanel panel;

    BagPageChangeListener(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        panel.pendingPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
