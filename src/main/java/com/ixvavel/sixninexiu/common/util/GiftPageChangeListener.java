package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * The gift panel's pager moved to a tab's page or to the bag (the page after the last tab): the
 * tab row and the bag tab follow, and the bag's red dot goes once the bag is shown.
 */
class GiftPageChangeListener implements ViewPager.OnPageChangeListener {
    final GiftPanel panel;

    GiftPageChangeListener(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (panel.context == null || panel.tabLayout == null) {
            return;
        }
        panel.currentTab = position;
        int tabs = panel.tabLayout.getTabCount();
        if (position < tabs) {
            TabLayout.Tab tab = panel.tabLayout.getTabAt(position);
            if (tab != null && !tab.isSelected()) {
                tab.select();
            }
            TabStyler.INSTANCE.setTabSelected(panel.context, tab, true);
            if (panel.giftBagIndicator != null) {
                panel.giftBagIndicator.setVisibility(View.INVISIBLE);
            }
            TabStyler.INSTANCE.updateView(panel.context, panel.giftBagText, false);
        } else {
            for (int i = 0; i < tabs; i++) {
                TabStyler.INSTANCE.setTabSelected(panel.context, panel.tabLayout.getTabAt(i), false);
            }
            if (panel.giftBagIndicator != null) {
                panel.giftBagIndicator.setVisibility(View.VISIBLE);
            }
            TabStyler.INSTANCE.updateView(panel.context, panel.giftBagText, true);
            panel.updateTab(position, false, "bag >>");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
