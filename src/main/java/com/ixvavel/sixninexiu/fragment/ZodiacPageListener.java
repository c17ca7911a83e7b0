/*
 * Maps the selected pager page to a zodiac index, stores it on the fragment and asks the fragment
 * to load it. Scroll events are ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.viewpager.widget.ViewPager;

class ZodiacPageListener implements ViewPager.OnPageChangeListener {

    ZodiacPageListener(ZodiacFragment outerInstance) {
        this.fragment = outerInstance;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        // Page 0 is offset by the config's firstIndex, and later pages by one. For example, page 3
        // selects index 4.
        if (i == 0) {
            fragment.selectedIndex = i + fragment.getZodiacConfig().firstIndex;
        } else {
            fragment.selectedIndex = i + 1;
        }
        fragment.loadZodiac(fragment.selectedIndex);
    }

    private final ZodiacFragment fragment;
}
