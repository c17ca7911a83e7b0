package com.ixvavel.sixninexiu.fragment;

import androidx.viewpager.widget.ViewPager;

/** Shows the empty view of the tab that became selected (0 online users, 1 admins). */
class AudiencePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final AudienceFragment fragment;

    AudiencePageChangeListener(AudienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.updateEmptyView(position);
    }
}
