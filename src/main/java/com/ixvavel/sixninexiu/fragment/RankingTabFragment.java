/*
 * Shows the ranking section: a horizontal row of title tabs taken from the DynamicOneTitleBean
 * argument, and a pager of RankingListFragment pages, one for each known option type. The tabs and
 * pages are built on first visibility. Tapping a tab selects it, moves the pager, and reports the
 * index and that tab's remembered period title to the parent DiscoveryParentFragment.
 * onTabSelected changes one list's rank period and stores the matching title, while refreshData
 * refreshes only the list on the current page. Pages 0 to 3 are taken to be star, rich, pk and
 * charm, in that order.
 */
package com.ixvavel.sixninexiu.fragment;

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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RankingTabFragment extends BaseFragment implements BaseListAdapter.OnTitleClickListener, ScreenAutoTracker {
    /**
     * createChildFragments sets the four list fields, and a field stays null when the options lack
     * that type.
     */
    private RankingListFragment charmFragment;
    private DiscoveryTitleAdapter discoveryTitleAdapter;
    private DiscoveryParentFragment discoveryTwoFragment;
    private RankingListFragment pkFragment;
    private RankingListFragment richFragment;
    private RecyclerView rvTitle;
    private RankingListFragment starFragment;
    private DynamicOneTitleBean titleBean;
    private ViewPager vpDiscoveryChild;
    /**
     * Titles reported to the parent for each tab. They start at these defaults and onTabSelected
     * updates them.
     */
    private String charmTabTitle = "月榜";
    private String starTabTitle = "日榜";
    private String richTabTitle = "日榜";
    private String pkTabTitle = "本周";

    @Override
    public String getScreenUrl() {
        return null;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_discovery_rangking_lable;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The parent must be a DiscoveryParentFragment or this cast throws, and onItemClickListner
        // calls it later.
        this.discoveryTwoFragment = (DiscoveryParentFragment) getParentFragment();
        this.discoveryTitleAdapter = new DiscoveryTitleAdapter();
        // rvTitle must already have been found by initView. Orientation 0 lays the titles out
        // horizontally, not reversed.
        this.rvTitle.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
        this.rvTitle.setAdapter(this.discoveryTitleAdapter);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        this.discoveryTitleAdapter.setOnTitleClickListener(this);
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        this.rvTitle = (RecyclerView) this.mRootView.findViewById(R.id.recycler_view);
        this.vpDiscoveryChild = (ViewPager) this.mRootView.findViewById(R.id.vp_discovery_child);
        if (getArguments() != null) {
            // Stays null when there are no arguments, and then the tabs stay empty and the pager
            // gets no pages.
            this.titleBean = (DynamicOneTitleBean) getArguments().getParcelable("dynamic_one_title_bean");
        }
    }

    private void loadTabs() {
        DynamicOneTitleBean dynamicOneTitleBean = this.titleBean;
        if (dynamicOneTitleBean != null) {
            this.discoveryTitleAdapter.setData(dynamicOneTitleBean.getOptions());
        }
        setupViewPager();
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        // The tabs and pages are built only once, on first visibility, not when the fragment is
        // created.
        loadTabs();
    }

    private void setupViewPager() {
        DataLableAdapter adapter = new DataLableAdapter(getChildFragmentManager());
        adapter.setData(createChildFragments());
        this.vpDiscoveryChild.setAdapter(adapter);
        // There are at most four pages, so a limit of 4 keeps every page alive once created.
        this.vpDiscoveryChild.setOffscreenPageLimit(4);
        // false jumps to the first page without a scroll animation.
        this.vpDiscoveryChild.setCurrentItem(0, false);
    }

    /**
     * The bean travels as a Parcelable argument so it is restored with the fragment, and initView
     * reads it back under the same key.
     */
    public static RankingTabFragment newInstance(DynamicOneTitleBean titleBean) {
        RankingTabFragment fragment = new RankingTabFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("dynamic_one_title_bean", titleBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onItemClickListner(View view, int position) {
        // The pager position equals the tab position only while every option has a known type,
        // because an unknown type adds a tab but no page.
        this.discoveryTitleAdapter.setSelectedPosition(position);
        this.vpDiscoveryChild.setCurrentItem(position, false);
        if (position == 0) {
            // The index goes to the parent with the period title remembered for that tab. For
            // example, position 1 after onTabSelected(1, 1) sends 1 and "周榜".
            this.discoveryTwoFragment.setPageIndex(0, this.starTabTitle);
        } else if (position == 1) {
            this.discoveryTwoFragment.setPageIndex(1, this.richTabTitle);
        } else if (position == 2) {
            this.discoveryTwoFragment.setPageIndex(2, this.pkTabTitle);
        } else {
            // Any position above 2 is reported as index 3 with the charm title.
            this.discoveryTwoFragment.setPageIndex(3, this.charmTabTitle);
        }
    }

    @Override
    public JSONObject getTrackProperties() {
        // JSONObject.put declares JSONException, and if it is thrown the method returns null
        // instead of the properties.
        try {
            JSONObject properties = new JSONObject();
            properties.put("entrance_page_id", "Find-03");
            properties.put("entrance_page_name", "发现_排行榜");
            return properties;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds one page per option, in option order, mapping types "star", "rich", "pk" and "charm"
     * to list types 0 to 3 and skipping any other type. A repeated type adds a second page, and
     * the field keeps the later one.
     */
    public List<Fragment> createChildFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        DynamicOneTitleBean dynamicOneTitleBean = this.titleBean;
        if (dynamicOneTitleBean != null) {
            for (int i = 0; i < dynamicOneTitleBean.getOptions().size(); i++) {
                DynamicTwoTitleBean dynamicTwoTitleBean = (DynamicTwoTitleBean) this.titleBean.getOptions().get(i);
                if (TextUtils.equals(dynamicTwoTitleBean.getType(), "star")) {
                    this.starFragment = RankingListFragment.newInstance(0);
                    fragments.add(this.starFragment);
                } else if (TextUtils.equals(dynamicTwoTitleBean.getType(), "rich")) {
                    this.richFragment = RankingListFragment.newInstance(1);
                    fragments.add(this.richFragment);
                } else if (TextUtils.equals(dynamicTwoTitleBean.getType(), "pk")) {
                    this.pkFragment = RankingListFragment.newInstance(2);
                    fragments.add(this.pkFragment);
                } else if (TextUtils.equals(dynamicTwoTitleBean.getType(), "charm")) {
                    this.charmFragment = RankingListFragment.newInstance(3);
                    fragments.add(this.charmFragment);
                }
            }
        }
        return fragments;
    }

    // Switches the rank period of a tab's list and remembers the title shown for that tab.
    public void onTabSelected(int tabIndex, int rankType) {
        // The list gets every rankType, even one with no title below. For example,
        // onTabSelected(0, 2) sets the star list to 2 and its title to "月榜".
        if (tabIndex == 0) {
            RankingListFragment starFragment = this.starFragment;
            if (starFragment != null) {
                starFragment.setRankType(rankType);
            }
            if (rankType == 0) {
                this.starTabTitle = "日榜";
            } else if (rankType == 1) {
                this.starTabTitle = "周榜";
            } else if (rankType == 2) {
                this.starTabTitle = "月榜";
            } else if (rankType == 3) {
                this.starTabTitle = "总榜";
            }
        } else if (tabIndex == 1) {
            RankingListFragment richFragment = this.richFragment;
            if (richFragment != null) {
                richFragment.setRankType(rankType);
            }
            if (rankType == 0) {
                this.richTabTitle = "日榜";
            } else if (rankType == 1) {
                this.richTabTitle = "周榜";
            } else if (rankType == 2) {
                this.richTabTitle = "月榜";
            } else if (rankType == 3) {
                this.richTabTitle = "总榜";
            }
        } else if (tabIndex == 2) {
            RankingListFragment pkFragment = this.pkFragment;
            if (pkFragment != null) {
                pkFragment.setRankType(rankType);
            }
            // The pk title follows only rankType 0 or 1, and other values keep the old title.
            if (rankType == 0) {
                this.pkTabTitle = "本周";
            } else if (rankType == 1) {
                this.pkTabTitle = "上周";
            }
        } else if (tabIndex == 3) {
            RankingListFragment charmFragment = this.charmFragment;
            if (charmFragment != null) {
                charmFragment.setRankType(rankType);
            }
            // The charm title follows only rankType 2 or 3, starting from "月榜".
            if (rankType == 2) {
                this.charmTabTitle = "月榜";
            } else if (rankType == 3) {
                this.charmTabTitle = "总榜";
            }
        }
    }

    public void refreshData() {
        RankingListFragment rankingListFragment;
        RankingListFragment rankingListFragment2;
        RankingListFragment rankingListFragment3;
        RankingListFragment rankingListFragment4;
        ViewPager viewPager = this.vpDiscoveryChild;
        // Before initView the pager is null and nothing happens.
        if (viewPager != null) {
            // Only the list on the current page is refreshed, and each check also skips a list
            // that was never created.
            int currentItem = viewPager.getCurrentItem();
            if (currentItem == 0 && (rankingListFragment4 = this.starFragment) != null) {
                rankingListFragment4.refreshData();
            }
            if (currentItem == 1 && (rankingListFragment3 = this.richFragment) != null) {
                rankingListFragment3.refreshData();
            }
            if (currentItem == 2 && (rankingListFragment2 = this.pkFragment) != null) {
                rankingListFragment2.refreshData();
            }
            if (currentItem == 3 && (rankingListFragment = this.charmFragment) != null) {
                rankingListFragment.refreshData();
            }
        }
    }
}
