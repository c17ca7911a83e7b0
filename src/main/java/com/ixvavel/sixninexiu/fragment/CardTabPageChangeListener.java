package com.ixvavel.sixninexiu.fragment;

import androidx.viewpager.widget.ViewPager;

/**
 * The follow tab strip's page events: the selected page becomes the fragment's selected index (the
 * one onBackKeyPressed reads).
 */
final class CardTabPageChangeListener implements ViewPager.OnPageChangeListener {
    final AttentionCardFragment fragment;

    CardTabPageChangeListener(AttentionCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.selectedIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
