package com.ixvavel.sixninexiu.fragment;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.lib.magicindicator.MagicIndicatorHelper;

/** A swipe of the song panel's pager moves the tab indicator to the page. */
class SongPageIndicatorListener extends ViewPager.SimpleOnPageChangeListener {
    final SongSearchFragment fragment;
    final MagicIndicatorHelper helper;

    SongPageIndicatorListener(SongSearchFragment fragment, MagicIndicatorHelper helper) {
        this.fragment = fragment;
        this.helper = helper;
    }

    @Override
    public void onPageSelected(int position) {
        helper.onPageSelected(position);
    }
}
