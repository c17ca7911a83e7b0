/*
 * Builds a paged hall from the home-tag JSON that NineShowOtherHttpManager has cached. initData
 * parses that JSON into tagList, and TagPagerAdapter makes one LiveTabChildFragment per entry from
 * the same list. The static helpers take the fragment as an argument and read or change its list,
 * its title and its activity. initView must run before any selectTag call, because selectTag
 * writes to tagTitle.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.HomeTagInfo;
import com.ixvavel.sixninexiu.common.util.NineShowOtherHttpManager;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.callback.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A hall of all the home tags (the cached tag list): one live list page per tag, the selected
 * tag's name above them, and a button that starts a live room once the live permissions are
 * granted.
 */
public class LiveChildHallFragment extends BaseFragment {
    /**
     * This list is filled before the adapter is set, so the pager's count already matches it.
     * Changing the list later would also need notifyDataSetChanged on the adapter.
     */
    private final List<HomeTagInfo.DataBean> tagList = new ArrayList<>();
    private HomeTagInfo.DataBean selectedTag;
    private TextView tagTitle;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_live_child_hall;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tagTitle = mRootView.findViewById(R.id.tv_child_hall_tag);
        mRootView.findViewById(R.id.tv_child_hall_start).setOnClickListener(v ->
                PermissionHelper.getInstance().requestPermission(getActivity(), new AllGrantedCallback(this)));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // If the result is null or has no data, tagList stays empty. The pager then has no pages
        // and the title keeps its layout text.
        HomeTagInfo info = RoomNavigator.parseObject(NineShowOtherHttpManager.getInstance().getCachedHomeTagJson(), HomeTagInfo.class);
        if (info != null && info.getData() != null) {
            tagList.addAll(info.getData());
        }
        ViewPager pager = mRootView.findViewById(R.id.vp_child_hall);
        pager.setAdapter(new TagPagerAdapter(getChildFragmentManager()));
        pager.addOnPageChangeListener(new HallPageChangeListener(this));
        // Selecting the first tag makes the title match page 0. The empty case is skipped because
        // get(0) would throw.
        if (!tagList.isEmpty()) {
            selectTag(this, tagList.get(0));
        }
    }

    static List<HomeTagInfo.DataBean> getTagList(LiveChildHallFragment fragment) {
        return fragment.tagList;
    }

    static void selectTag(LiveChildHallFragment fragment, HomeTagInfo.DataBean tag) {
        fragment.selectedTag = tag;
        // This throws if tagTitle is still null, that is, if it is called before initView.
        fragment.tagTitle.setText(tag.getName());
    }

    static void startCreateRoom(LiveChildHallFragment fragment) {
        RoomNavigator.handlePermissionsGranted(fragment.getActivity());
    }

    private class TagPagerAdapter extends FragmentStatePagerAdapter {
        TagPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            HomeTagInfo.DataBean tag = tagList.get(position);
            // The tag id is passed as a string. The last argument is the page index, which is
            // separate from the tag's own position field.
            return LiveTabChildFragment.Companion.newInstance(String.valueOf(tag.getId()), tag.getPosition(), tag.getName(), position);
        }

        @Override
        public int getCount() {
            return tagList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tagList.get(position).getName();
        }
    }
}
