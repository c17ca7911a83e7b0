package com.ixvavel.sixninexiu.common.util.callback;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.common.stats.EventTracker;

/**
 * Tracks the selected banner page and counts real page changes.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    final AnchorApi owner;

    PageChangeListener(AnchorApi owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        // The event fires only when the position actually changes. Reselecting the current page is
        // not counted.
        if (owner.selectedPosition != position) {
            owner.selectedPosition = position;
            EventTracker.trackEvent("91121");
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
