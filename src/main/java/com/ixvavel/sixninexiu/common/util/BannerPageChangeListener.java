/*
 * Updates the banner's page counter, when that view exists, each time a page is selected.
 */
package com.ixvavel.sixninexiu.common.util;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the banner's page counter ("2/3") on the page shown.
 */
class BannerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ActivityBannerManager manager;

    BannerPageChangeListener(ActivityBannerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPageSelected(int position) {
        if (manager.planText != null) {
            // Positions start at 0, so position 1 of three activities shows 2/3.
            manager.planText.setText((position + 1) + "/" + manager.activityList.size());
        }
    }
}
