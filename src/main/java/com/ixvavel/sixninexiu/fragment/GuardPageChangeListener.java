/*
 * Keeps a GuardAndManagerFragment's tab buttons in step with its ViewPager; only page selection is
 * handled.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.UserBase;

class GuardPageChangeListener implements ViewPager.OnPageChangeListener {
    final GuardAndManagerFragment fragment;

    GuardPageChangeListener(GuardAndManagerFragment guardAndManagerFragment) {
        this.fragment = guardAndManagerFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        UserBase userBase = AppGlobals.currentUser;
        // onNonAnchorPageSelected runs only when there is a current user whose is_anchor is not 1;
        // with no current user it is skipped, but the tab is still selected.
        if ((userBase != null) && (userBase.getIs_anchor() != 1)) {
            this.fragment.onNonAnchorPageSelected();
        }
        // 切换按钮界面
        this.fragment.selectTab(position);
    }
}
