package com.ixvavel.sixninexiu.fragment;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.HomeTagInfo;
import com.ixvavel.sixninexiu.common.util.callback.PermissionHelper;

import java.util.List;

/**
 * Hall pager: the selected tag sets the fragment's live-duration type (1 friend, 2 nearby, 0 the
 * others) and counts a visit of the hot, friend or nearby page; the nearby page asks for the location.
 */
final class PageChangeListener2 implements ViewPager.OnPageChangeListener {
    final LiveHallFragment fragment;

    PageChangeListener2(LiveHallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        List<HomeTagInfo.DataBean> tags = fragment.getTagsForPages();
        if (position < 0 || position >= tags.size()) {
            return;
        }
        int id = tags.get(position).getId();
        String key = null;
        if (id == 20) {
            fragment.liveDurationType = 1;
            key = "Live_Friend";
        } else if (id == -1) {
            fragment.liveDurationType = 2;
            key = "Live_Nearby";
            // The nearby page asks for the location once, unless the user refused it before.
            if (!fragment.denyRequestLocation && NineShowApplication.permissionGranted != 1) {
                PermissionHelper.getInstance().requestPermission(fragment.getActivity(), fragment.locationPermissions,
                        new AllPermissionsGrantedListener(this));
            }
        } else {
            fragment.liveDurationType = 0;
            if (id == 103) {
                key = "Live_Hot";
            }
        }
        if (key != null && fragment.liveCounts != null) {
            Integer count = fragment.liveCounts.get(key);
            fragment.liveCounts.put(key, (count == null ? 0 : count) + 1);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
