package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

/** 禮物欄顯示選中操作 */
class GiftTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final GiftPanel panel;
    GiftTabSelectedListener (GiftPanel neviewGiftViewPagerAdapter) {
        this.panel = neviewGiftViewPagerAdapter;
    }

    /**
     * Does nothing if the pager already shows this position. Otherwise it moves there like a
     * selection and also hides the gift bag indicator.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        LogUtil.debug("GiftManager : ", "tablayout reSelected : " + panel.tabLayout.getTabCount() + " >> " + tab.getPosition());
        if (panel.context != null && tab != null && panel.tabLayout != null
                && tab.getPosition() < panel.tabLayout.getTabCount()) {
            int position = tab.getPosition();
            if (panel.giftPager.getCurrentItem() == position)
                return ;
            
            panel.updateTab(position, false, "22 >>>");
            TabStyler.INSTANCE.updateTab(panel.context, tab, true);
            // go to remove gift bag tip
            if (position < panel.tabLayout.getTabCount()) {
                panel.giftBagIndicator.setVisibility(View.INVISIBLE);
                TabStyler.INSTANCE.updateView(panel.context, panel.giftBagText, false);
            }
            // With no gift groups, or a current position beyond the pager's pages, only the tab
            // styling changes and the pager stays put.
            if (panel.pagers == null || panel.pagers.size() == 0 || panel.currentTab >= panel.giftPageCount()) {
                return;
            }
            panel.giftPager.setCurrentItem(tab.getPosition());
            panel.currentTab = tab.getPosition();
            panel.reloadTab(panel.currentTab);
            panel.giftPager.setCurrentItem(panel.currentTab);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Text styling runs before the checks below, so it applies even to tabs that are then
        // ignored.
        TabStyler.INSTANCE.updateTabText(tab, false);
        LogUtil.debug("GiftManager : ", "tablayout selected : " + panel.tabLayout.getTabCount() + " >> " + tab.getPosition());
        // Position -1 means the tab is not attached to a TabLayout. Positions at or past the
        // tab count have no page and are skipped.
        if (tab == null || tab.getPosition() == -1 || tab.getPosition() >= panel.tabLayout.getTabCount()) {
            return ;
        }
        if (panel.pagers == null || panel.pagers.size() == 0 || panel.currentTab >= panel.giftPageCount()) {
            return;
        }
        int position = tab.getPosition();
        panel.updateTab(position, false, "11 >>>");
        panel.giftPager.setCurrentItem(tab.getPosition());
        panel.currentTab = tab.getPosition();
        panel.reloadTab(panel.currentTab);
        panel.giftPager.setCurrentItem(panel.currentTab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
