/*
 * Forwards only page selections from the ViewPager to the MagicIndicatorHelper. Scroll offsets and
 * scroll state changes are dropped, so the indicator gets the final position but no scroll
 * progress.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.lib.magicindicator.MagicIndicatorHelper;

/** Moves the audience panel's title indicator to the selected page. */
class IndicatorPageChangeListener implements ViewPager.OnPageChangeListener {
    final AudienceFragment fragment;
    final MagicIndicatorHelper helper;

    IndicatorPageChangeListener(AudienceFragment fragment, MagicIndicatorHelper helper) {
        this.fragment = fragment;
        this.helper = helper;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        helper.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
