/*
 * Shows the gift icon on the live room's first page and hides it on the second, counting each
 * visit to the first page. Other positions change nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.common.util.LoginChecker.TeenagersModeConfig;
import com.ixvavel.sixninexiu.common.util.analytics.EventCounters;

class LiveRoomPageChangeListener implements ViewPager.OnPageChangeListener {
    final MBLiveFragment fragment;

    LiveRoomPageChangeListener(MBLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 1) {
            this.fragment.ivGift.setVisibility(8);
        } else if (position == 0 && !TeenagersModeConfig.isOpen()) {
            this.fragment.ivGift.setVisibility(0);

            // Read-then-write increment of the Live_Room_17 counter; any exception is printed and
            // swallowed, so the visibility change stands.
            try {
                EventCounters.instance.setValue("Live_Room_17", EventCounters.instance.getInt("Live_Room_17") + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
