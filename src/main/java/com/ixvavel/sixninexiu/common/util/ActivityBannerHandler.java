package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The banner's timer tick (message 1): moves the pager to the page the tick count names.
 */
class ActivityBannerHandler extends Handler {
    final ActivityBannerManager manager;

    ActivityBannerHandler(ActivityBannerManager manager) {
        super(Looper.getMainLooper());
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1 || manager.viewPager == null || manager.activityList.isEmpty()) {
            return;
        }
        manager.viewPager.setCurrentItem(manager.tickCount % manager.activityList.size());
    }
}
