/*
 * On each page selection, the tab indicator is moved first. The selected tab's type then picks
 * which counter to raise in the shared find-count map and which event id to track. A tab whose
 * type matches none of the four checked values records nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.DynamicOneTitleBean;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.common.util.analytics.EventCounters;
import com.ixvavel.sixninexiu.common.util.CallbackHolder;

import java.util.HashMap;

// 发现页切换标签时记录统计
class DynamicTabPageListener extends CallbackHolder.PageChangeCallback {

    final DiscoveryParentFragment discoveryParentFragment;

    DynamicTabPageListener(DiscoveryParentFragment discoveryParentFragment) {
        this.discoveryParentFragment = discoveryParentFragment;
    }

    @Override
    public void onPageSelected(int i) {
        discoveryParentFragment.tabIndicator.onPageSelected(i);
        // The page index is also used as an index into titleBean's data, so the pages and that
        // list must line up one-to-one.
        DynamicOneTitleBean dynamicOneTitleBean = (DynamicOneTitleBean) discoveryParentFragment.titleBean.getData().get(i);
        HashMap<String, Integer> findCounts = EventCounters.INSTANCE.getFindCounts();
        if (TextUtils.equals(dynamicOneTitleBean.getType(), "find")) {
            // The stored Integer is unboxed before adding one, so each counter key must already be
            // in the map before its first selection.
            findCounts.put("Find_Find", findCounts.get("Find_Find") + 1);
            EventTracker.trackEvent("999003");
        } else if (TextUtils.equals(dynamicOneTitleBean.getType(), "dynamic")) {
            findCounts.put("Find_Recommend", findCounts.get("Find_Recommend") + 1);
            EventTracker.trackEvent("999004");
        } else if (TextUtils.equals(dynamicOneTitleBean.getType(), "video_short")) {
            // Short-video tabs send an event but raise no counter.
            EventTracker.trackEvent("999005");
        } else if (TextUtils.equals(dynamicOneTitleBean.getType(), "rank")) {
            findCounts.put("Find_List", findCounts.get("Find_List") + 1);
            EventTracker.trackEvent("93001");
        }
    }
}
