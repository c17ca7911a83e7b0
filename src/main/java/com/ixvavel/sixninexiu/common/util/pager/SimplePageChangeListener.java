package com.ixvavel.sixninexiu.common.util.pager;

import androidx.viewpager.widget.ViewPager;

/** A page-change listener with empty methods; subclasses override only what they need. */
public class SimplePageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
