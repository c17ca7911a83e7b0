/*
 * Shows a discovery tab whose options come from a DynamicOneTitleBean passed in the arguments: a
 * horizontal title strip on top and a ViewPager with one page per option below. initView reads the
 * bean and the views, then initViews sets the page-retention limit, creates the strip adapter,
 * builds four reusable page fragments and binds the options. initEvents then hooks title clicks to
 * this fragment, so it relies on initViews having created titleAdapter. Clicks switch pages and
 * feed analytics counters, login and logout broadcasts restore the highlighted title, and
 * refreshData forwards a refresh to the page on screen.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.thinkingdata.android.ScreenAutoTracker;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.BaseListAdapter;
import com.ixvavel.sixninexiu.adapter.DataLableAdapter;
import com.ixvavel.sixninexiu.adapter.DiscoveryTitleAdapter;
import com.ixvavel.sixninexiu.bean.DynamicOneTitleBean;
import com.ixvavel.sixninexiu.bean.DynamicTwoTitleBean;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.common.util.analytics.EventCounters;
import com.ixvavel.sixninexiu.game.GameCenterHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 发现
 */
public class DiscoveryChildFragment extends BaseFragment implements BaseListAdapter.OnTitleClickListener, ScreenAutoTracker {

    private RecyclerView recyclerView;
    private ViewPager viewPager;
    private DiscoveryTitleAdapter titleAdapter;
    /**
     * Last title position clicked; onReceive uses it to restore the highlight and page after login
     * or logout.
     */
    private int selectedIndex;
    /**
     * Four page fragments are created once in initFragments, and buildFragments hands out these
     * same instances to every matching option.
     */
    private BaseAdFragment newFragment;
    private DiscoveryFamilyFragment familyFragment;
    private ActivityListFragment activityFragment;
    private DefaultListFragment defaultFragment;
     /**
      * Page-retention count for the ViewPager: 4 when the game-center discovery list has entries,
      * otherwise 3. onReceive also checks it.
      */
     private int offscreenLimit;
    private DynamicOneTitleBean titleBean;

    private void bindOptions() {
        // Needs titleBean to be set from the arguments, because it reads the option list both here
        // and in buildFragments.
        if (titleAdapter == null) return;
        titleAdapter.setItems(titleBean.getOptions());
        setupViewPager();
    }

    private void initViews() {
        if (recyclerView == null) return;
        offscreenLimit = GameCenterHelper.getDiscoveryVersionListData().size() > 0 ? 4 : 3;
        titleAdapter = new DiscoveryTitleAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(titleAdapter);
        // Must run before bindOptions, since buildFragments copies these fields into the page list
        // and would otherwise get null pages.
        initFragments();
        bindOptions();
    }

    private void setupViewPager() {
        // Each call builds a fresh adapter on the child fragment manager from the current option
        // list.
        DataLableAdapter dataLableAdapter = new DataLableAdapter(getChildFragmentManager());
        dataLableAdapter.setData(buildFragments());
        viewPager.setAdapter(dataLableAdapter);
        viewPager.setOffscreenPageLimit(offscreenLimit);
    }

    public static DiscoveryChildFragment newInstance(DynamicOneTitleBean titles) {
        DiscoveryChildFragment tabFragment = new DiscoveryChildFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read back in initView.
        bundle.putParcelable("dynamic_one_title_bean", titles);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    /**
     * Maps each option to a page by its type, keeping option order. For example, types [new,
     * activity, x] give [newFragment, activityFragment, defaultFragment]. Any type that matches
     * nothing, null included, falls to defaultFragment, and two options of the same type share one
     * instance.
     */
    public List<Fragment> buildFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titleBean.getOptions().size(); i++) {

            DynamicTwoTitleBean bean = titleBean.getOptions().get(i);
            if (TextUtils.equals(bean.getType(), "new")) {
                fragments.add(newFragment);
            } else if (TextUtils.equals(bean.getType(), "famliy")) {
                fragments.add(familyFragment);
            } else if (TextUtils.equals(bean.getType(), "activity")) {
                fragments.add(activityFragment);
            } else {
                fragments.add(defaultFragment);
            }
        }
        return fragments;
    }

    public void initFragments() {
        newFragment = BaseAdFragment.newInstance();
        familyFragment = DiscoveryFamilyFragment.newInstance();
        activityFragment = ActivityListFragment.newInstance();
        defaultFragment = DefaultListFragment.newInstance();
    }

    @Override
    public String getScreenUrl() {
        return null;
    }

    @Override
    public JSONObject getTrackProperties() {
        try {
            // Fixed entrance properties for the screen tracker; if building the JSON throws, the
            // method returns null.
            JSONObject properties = new JSONObject();
            properties.put("entrance_page_id", "Find-01");
            properties.put("entrance_page_name", "发现_发现");
            return properties;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_discovery_child;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // titleAdapter is only created in initViews, so this step depends on the view setup having
        // run first.
        titleAdapter.setOnTitleClickListener(this);
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        if (getArguments() != null) {
            // titleBean stays null when the fragment has no arguments.
            titleBean = getArguments().getParcelable("dynamic_one_title_bean");
        }
        recyclerView = mRootView.findViewById(R.id.recycler_view);
        viewPager = mRootView.findViewById(R.id.vp_discovery_child);
        // Runs after both views are looked up, because initViews returns early if the recycler
        // view is missing.
        initViews();
    }

    @Override
    public void onItemClickListner(View v, int position) {
        selectedIndex = position;
        titleAdapter.setSelectedPosition(position);
        // Passing false jumps straight to the page without a scroll animation.
        viewPager.setCurrentItem(position, false);
        // Reads all three counters on every click, then bumps the one for the clicked position.
        // For example, position 1 sends event "93004" and raises Find_Find_02 by one. Positions
        // past 2 send a single event and change no counter.
        HashMap<String, Integer> findCounts = EventCounters.instance.getFindCounts();
        int find_find_01 = findCounts.get("Find_Find_01");
        int find_find_02 = findCounts.get("Find_Find_02");
        int find_find_03 = findCounts.get("Find_Find_03");
        if (position == 0) {
            EventTracker.onEvent("92908");
            findCounts.put("Find_Find_01", (find_find_01 + 1));
        } else if (position == 1) {
            EventTracker.onEvent("93004");
            findCounts.put("Find_Find_02", (find_find_02 + 1));
        } else if (position == 2) {
            EventTracker.onEvent("92909");
            findCounts.put("Find_Find_03", (find_find_03 + 1));
        } else {
            EventTracker.onEvent("93002");
        }
    }

    @Override
    public void onReceive(String action, int message, Bundle bundle) {
        super.onReceive(action, message, bundle);
        if (TextUtils.equals(action, "com.nineshow.logout")) {
            if (titleAdapter != null) {
                titleAdapter.setOnTitleClickListener(this);
                // On logout, a selection past index 2 falls back to highlighting 2 while the limit
                // is under 4. For example, selectedIndex 3 with limit 3 highlights 2. Only the
                // strip changes here, not the pager page.
                if (selectedIndex > 2 && offscreenLimit < 4) {
                    titleAdapter.setSelectedPosition(2);
                } else {
                    titleAdapter.setSelectedPosition(selectedIndex);
                }
            }
        } else if (TextUtils.equals(action, "action_login_success")) {
            if (titleAdapter != null) {
                titleAdapter.setOnTitleClickListener(this);
                // After login, both the strip highlight and the pager page return to the last
                // clicked position.
                titleAdapter.setSelectedPosition(selectedIndex);
                if (viewPager != null) {
                    viewPager.setCurrentItem(selectedIndex, false);
                }
            }
        }
    }

    /**
     * Picks the fragment by the pager's position (0 to 3) through fixed fields, not by the option
     * types used in buildFragments. Any other position, or a null field, does nothing.
     */
    public void refreshData() {
        if (viewPager != null) {
            int currentItem = viewPager.getCurrentItem();
            if (currentItem == 0 && newFragment != null) {
                newFragment.refreshData();
                return;
            }
            if (currentItem == 1 && familyFragment != null) {
                familyFragment.refreshData();
                return;
            }
            if (currentItem == 2 && activityFragment != null) {
                activityFragment.refreshData();
                return;
            }
            if (currentItem == 3 && defaultFragment != null) {
                defaultFragment.refreshData();

            }

        }
    }
    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        super.setBroadcastFilter(filter);
        // Registers the two actions that onReceive handles.
        filter.addAction("com.nineshow.logout");
        filter.addAction("action_login_success");
    }
}
