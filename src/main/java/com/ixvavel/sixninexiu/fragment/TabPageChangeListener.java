/*
 * Keeps the attention page's tabs in step with its pager. Only onPageSelected acts, passing the
 * new page index to fragment.selectTab; scroll progress and scroll state changes are ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.viewpager.widget.ViewPager;

/** The attention page's pager: a swipe selects the matching tab. */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final AttentionManagementFragment fragment;

    TabPageChangeListener(AttentionManagementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // ViewPager calls this for swipes and for setCurrentItem alike, so the tab follows both
        // kinds of page change.
        fragment.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
