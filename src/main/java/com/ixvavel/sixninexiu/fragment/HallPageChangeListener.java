/*
 * Passes page changes in the hall's view pager on to LiveChildHallFragment by selecting the tag at
 * the new page's index. Scroll progress and scroll state changes are ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.bean.HomeTagInfo;
import com.ixvavel.sixninexiu.common.util.LogUtil;

public final class HallPageChangeListener implements ViewPager.OnPageChangeListener {
    final LiveChildHallFragment fragment;

    HallPageChangeListener(LiveChildHallFragment liveChildHallFragment) {
        fragment = liveChildHallFragment;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        LogUtil.debug("-----------onPageSelected-------" + i);
        // The bounds check skips selection when a page has no matching tag, e.g. page 3 when only
        // 3 tags, indexed 0 to 2, exist.
        if (LiveChildHallFragment.getTagList(fragment).size() > i) {
            LiveChildHallFragment.selectTag(fragment, (HomeTagInfo.DataBean) LiveChildHallFragment.getTagList(fragment).get(i));
        }
    }
}
