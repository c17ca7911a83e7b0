/*
 * Keeps the ranking page's title indicator and its empty state in step with the ViewPager. Each
 * selected page index goes first to the indicator helper and then to the fragment.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.lib.magicindicator.MagicIndicatorHelper;

/** Moves the title indicator to the selected page and shows that page's empty state. */
class RankPageChangeListener implements ViewPager.OnPageChangeListener {
    final RankListFragment fragment;
    final MagicIndicatorHelper helper;

    RankPageChangeListener(RankListFragment fragment, MagicIndicatorHelper helper) {
        this.fragment = fragment;
        this.helper = helper;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        helper.onPageSelected(position);
        // Runs after the indicator has moved, so the empty state is worked out again for the newly
        // selected page index.
        fragment.updateEmptyState(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
