/*
 * Forwards each selected pager position to the indicator helper so the indicator follows swipes;
 * only onPageSelected is overridden, and other pager events keep the empty defaults.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.lib.magicindicator.MagicIndicatorHelper;

class MicroVideoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final MicroVideoActivitysFragment fragment;
    final MagicIndicatorHelper indicator;

    MicroVideoPageChangeListener(MicroVideoActivitysFragment fragment, MagicIndicatorHelper indicator) {
        this.fragment = fragment;
        this.indicator = indicator;
    }

    @Override
    public void onPageSelected(int position) {
        indicator.selectPage(position);
    }
}
