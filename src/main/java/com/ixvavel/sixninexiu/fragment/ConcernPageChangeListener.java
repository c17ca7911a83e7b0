/*
 * Keeps the concern screen's tab strip in step with its view pager. Each page selection moves the
 * strip, raises a per-tab counter in the shared EventCounters map, fires a tracking event, and
 * switches the tab colors.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.common.util.analytics.EventCounters;

import java.util.HashMap;

class ConcernPageChangeListener implements ViewPager.OnPageChangeListener {
    final AttentionCardFragment fragment;

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int i) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    ConcernPageChangeListener(AttentionCardFragment attentionCardFragment) {
        this.fragment = attentionCardFragment;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        this.fragment.tabStrip.setCurrentTab(position);
        // The map comes from EventCounters.INSTANCE, so these increments add up across the app.
        // Both keys read below must already be present, since intValue on a missing entry throws.
        HashMap<String, Integer> statisticsMap = EventCounters.INSTANCE.getConcernCounts();
        // Only pages 0 and 1 are counted. For example, selecting page 1 twice raises its counter
        // by 2 and fires its event twice, while page 2 would record nothing.
        if (position == 0) {
            statisticsMap.put("Concern_Concern", Integer.valueOf(statisticsMap.get("Concern_Concern").intValue() + 1));
            EventTracker.trackEvent("999011");
        } else if (position == 1) {
            statisticsMap.put("Concern_Monment", Integer.valueOf(statisticsMap.get("Concern_Monment").intValue() + 1));
            EventTracker.trackEvent("999012");
        }
        if (this.fragment.tabStrip != null) {
            // Page 1 paints both tab colors white; every other page uses the dark and grey pair.
            if (position != 1) {
                this.fragment.tabStrip.setTabColors(R.color.color_333333, R.color.c_999999);
            } else {
                this.fragment.tabStrip.setTabColors(R.color.white, R.color.white);
            }
        }
    }
}
