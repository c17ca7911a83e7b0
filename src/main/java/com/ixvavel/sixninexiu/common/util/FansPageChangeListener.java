package com.ixvavel.sixninexiu.common.util;

import androidx.viewpager.widget.ViewPager;

/**
 * A swipe to the other list highlights its tab.
 */
class FansPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final FansPopupManager manager;

    FansPageChangeListener(FansPopupManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPageSelected(int position) {
        manager.switchTab(position);
    }
}
