/*
 * Handles a click on any item of PersonalAboutFragment's vertical banner: it records a tracking
 * event unless the owner's bannerClicked flag is set, then refreshes the owner's data whatever
 * index was clicked.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.view.verticalbanner.VerticalBannerView;

class BannerItemClickListener implements VerticalBannerView.OnItemClickListener {
        final PersonalAboutFragment owner;

        BannerItemClickListener(PersonalAboutFragment personalAboutFragment) {
                owner = personalAboutFragment;
        }

        @Override
        public void onItemClick(int i) {
                if (!owner.bannerClicked)
                        EventTracker.trackEvent("999065");
                owner.refreshData();
        }
}
