/*
 * Builds the live hall screen: a tab strip over a ViewPager whose pages come from the cached home
 * tag list, with tags removed by feature switches, and a second, teenagers-mode layout holding a
 * paged anchor list with a two-column grid header. The view tree is inflated and wired once into
 * rootView and handed back on later onCreateView calls. onDestroyView detaches it from its parent
 * so it can be attached again. Broadcast actions registered in setBroadcastFilter arrive in
 * onReceive, where they retitle the tabs, switch between the normal and teenagers layouts, or
 * relay a duration broadcast chosen by liveDurationType. Anchor pages are requested through
 * AnchorApi, and the callback reports back through updateStateView.
 */
package com.ixvavel.sixninexiu.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.TeenagersAcitvity;
import com.ixvavel.sixninexiu.adapter.AnchorGridAdapter;
import com.ixvavel.sixninexiu.adapter.AnchorListAdapter2;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.HomeTagInfo;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.util.NineShowOtherHttpManager;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.ListStateUtil;
import com.ixvavel.sixninexiu.common.util.LoadingHelper;
import com.ixvavel.sixninexiu.common.util.LoginChecker;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.analytics.EventCounters;
import com.ixvavel.sixninexiu.common.util.callback.AnchorApi;
import com.ixvavel.sixninexiu.common.util.callback.BranchRunner;
import com.ixvavel.sixninexiu.fragment.friend.FriendListFragment;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip;
import com.ixvavel.sixninexiu.view.StateView;
import ui.statusbar.util.StatusBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class LiveHallFragment extends BaseFragment2 implements View.OnClickListener, StateView.OnRefreshListener {

    private static final int PAGE_LIMIT = 110;
    private View rootView;
    DiscoveryPagerTipsTabSrip tabStrip;
    ViewPager viewPager;
    /**
     * 对ViewPager的适配器
     */
    private TypePagerAdapter pagerAdapter;
    /**
     * Title used for the tab whose tag is named "附近"; onCreateView replaces it with the configured
     * value and refreshHallTitle replaces it with the application's location name.
     */
    private String nearbyTagName = "附近";
    boolean denyRequestLocation = false;
    private LoadingHelper loadingHelper = null;
    /**
     * Counters read from EventCounters when the view is first built.
     */
    HashMap<String, Integer> liveCounts;
    /**
     * List adapter over anchors, with extraAnchors attached as its extra list.
     */
    AnchorListAdapter2 anchorListAdapter;
    AnchorGridAdapter anchorGridAdapter;
    ArrayList<AnchorInfo> extraAnchors;
    ArrayList<AnchorInfo> anchors;
    PtrClassicFrameLayout ptrFrameLayout;
    private LinearLayout normalLayout;
    private LinearLayout teenagersLayout;
    private TextView signOutView;
    private ListView listView;
    private View headerView;
    StateView stateView;
    private RecyclerView dailyAnchorRecycler;
    String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION};
    private ArrayList<AnchorInfo> cachedAnchors = new ArrayList<>();
    private Handler handler = new Handler();
    int currentPage;// 当前页码
    private int dataState;
    private boolean stateFlag;
    int liveDurationType = 1; //0直播；1交友直播；2城市直播
    /**
     * getTagsForPages returns this list as is whenever it holds entries; otherwise it builds the
     * list from the cached tag JSON.
     */
    private List<HomeTagInfo.DataBean> hallTags = null;

    /**
     * Builds the tab titles from getTagsForPages, renaming any tag called "附近" to nearbyTagName on
     * the tag objects themselves. Titles are only produced when nearbyTagName is non-empty and
     * there are more than two tags; otherwise an empty array comes back, and refreshHallTitle then
     * leaves the strip's titles unchanged.
     */
    @NonNull
    private String[] getHallTagTitles() {
        List<HomeTagInfo.DataBean> tags = getTagsForPages();

        List<String> titles = new ArrayList<>(1);

        if (!TextUtils.isEmpty(nearbyTagName) && nearbyTagName != null && tags.size() > 2) {
            for (int i = 0; i < tags.size(); i++) {
                if (TextUtils.equals(tags.get(i).getName(), "附近")) {
                    tags.get(i).setName(nearbyTagName);
                }
                titles.add(tags.get(i).getName());
            }
        }

        String[] result = new String[titles.size()];
        titles.toArray(result);
        return result;
    }


    /**
     * Builds a hall tag list from the cached tag JSON, keeping only the first three tags and
     * inserting a "热门" tag (id 103) at index 1. Example: cached tags A, B, C, D give A, 热门, B, C.
     * Because subList is a view, the insertion also lands in the parsed list behind it. With fewer
     * than three cached tags, a fixed list is used instead: 交友 (20), 附近 (-1) and 正能量 (101), with
     * 热门 then inserted at index 1. When positive energy is disabled, a copy without id 101 is
     * returned.
     */
    private List<HomeTagInfo.DataBean> loadHallTags() {
        HomeTagInfo tagInfo = RoomNavigator.parseObject(NineShowOtherHttpManager.getInstance().getCachedHomeTagJson(), HomeTagInfo.class);
        List<HomeTagInfo.DataBean> resultTags = null;
        if (tagInfo != null && tagInfo.getData() != null && tagInfo.getData().size() >= 3) {
            resultTags = tagInfo.getData().subList(0, 3);//从全部直播中取前三
        } else {
            tagInfo = new HomeTagInfo();
            resultTags = tagInfo.getData();
        }
        if (resultTags != null && resultTags.size() > 0) {
            HomeTagInfo.DataBean hotTag = new HomeTagInfo.DataBean();
            hotTag.setId(103);
            hotTag.setName("热门");
            resultTags.add(1, hotTag);
        } else {
            resultTags = new ArrayList<>();
            HomeTagInfo.DataBean friendTag = new HomeTagInfo.DataBean();
            friendTag.setId(20);
            friendTag.setName("交友");
            resultTags.add(friendTag);
            HomeTagInfo.DataBean nearTag = new HomeTagInfo.DataBean();
            nearTag.setId(-1);
            nearTag.setName("附近");
            resultTags.add(nearTag);
            HomeTagInfo.DataBean posTag = new HomeTagInfo.DataBean();
            posTag.setId(101);
            posTag.setName("正能量");
            resultTags.add(posTag);
            HomeTagInfo.DataBean hotTag = new HomeTagInfo.DataBean();
            hotTag.setId(103);
            hotTag.setName("热门");
            resultTags.add(resultTags.size() > 1 ? 1 : 0, hotTag);
        }
        if (!BranchRunner.NetworkStateChecker.isPositiveEnergyEnabled()) {
            List<HomeTagInfo.DataBean> positiveTags = new ArrayList<>();
            for (HomeTagInfo.DataBean dbean : resultTags) {
                if (dbean.getId() != 101) {
                    positiveTags.add(dbean);
                }
            }
            return positiveTags;
        }
        return resultTags;
    }


    /**
     * Parses the cached tag JSON and falls back to a fresh HomeTagInfo when parsing yields nothing
     * or no entries. It then drops tag 20 when make-friend is disabled and tag 101 when positive
     * energy is disabled. Removal goes through the iterator, so the list can shrink while it is
     * being walked.
     */
    final List<HomeTagInfo.DataBean> getTagsForPages() {
        if (hallTags != null && hallTags.size() > 0) {
            return hallTags;
        }

        HomeTagInfo info = RoomNavigator.parseObject(NineShowOtherHttpManager.getInstance().getCachedHomeTagJson(), HomeTagInfo.class);
        HomeTagInfo tagResult = null;
        if (info != null && info.getData() != null && info.getData().size() > 0) {
            tagResult = info;
        } else {
            tagResult = new HomeTagInfo();
        }

        List<HomeTagInfo.DataBean> resultData = tagResult.getData();
        Iterator<HomeTagInfo.DataBean> iterator = resultData.iterator();

        while (iterator.hasNext()) {
            HomeTagInfo.DataBean data = iterator.next();
            if (!BranchRunner.NetworkStateChecker.isMakeFriendEnabled() && data.getId() == 20) {
                iterator.remove();
            }
            if (!BranchRunner.NetworkStateChecker.isPositiveEnergyEnabled() && data.getId() == 101) {
                iterator.remove();
            }
        }

        return resultData;
    }


    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        nearbyTagName = AppConfig.getInstance().getNeary();
        // All setup runs only once; later calls return the same view tree, with listeners and
        // adapters already in place.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ns_livehall, container, false);
            normalLayout = (LinearLayout) rootView.findViewById(R.id.ll_normal);
            teenagersLayout = (LinearLayout) rootView.findViewById(R.id.ll_teenagers);
            updateTeenagersView();

            StatusBarHelper.applyStatusBarPadding(getActivity(), rootView.findViewById(R.id.rlTabLayout));
            StatusBarHelper.setStatusBarDarkIcons(getActivity());
            ImageView searchImage = rootView.findViewById(R.id.iv_hall_search);
            searchImage.setOnClickListener(new SearchClickListener(this));

            viewPager = (ViewPager) rootView.findViewById(R.id.moretab_viewPager);
            tabStrip = (DiscoveryPagerTipsTabSrip) rootView.findViewById(R.id.moretab_indicator);
            loadingHelper = new LoadingHelper(getActivity());
            // The pager gets its own tag list, so its page count is fixed by the tags present at
            // this moment; refreshHallTitle only notifies it of changes.
            pagerAdapter = new TypePagerAdapter(getChildFragmentManager(), getTagsForPages());
            viewPager.setAdapter(pagerAdapter);
            tabStrip.setIndicatorColor(0x00000000);
            tabStrip.setTabPadding(0, 10, 0);

            tabStrip.setTextSize(getResources().getDimensionPixelSize(R.dimen.ns_textsize_16));
            tabStrip.setTypeface(Typeface.DEFAULT_BOLD, 0);
            tabStrip.setTextSelectSize(getResources().getDimensionPixelSize(R.dimen.ns_textsize_22));
            tabStrip.setOnPageChangeListener(new PageChangeListener2(this));

            tabStrip.setViewPager(viewPager);

            // A double tap on a tab is broadcast with that tab's index so other components can
            // react to it.
            tabStrip.setTabDoubleClickListener(index -> {
                Bundle args = new Bundle();
                args.putInt("current_index", index);
                BroadcastManager.getInstance().sendBroadcast("action_main_page_double_click", args);
            });

            // Opens on the second page when make-friend is enabled and on the first page
            // otherwise.
            if (BranchRunner.NetworkStateChecker.isMakeFriendEnabled()) {
                viewPager.setCurrentItem(1);
            } else {
                viewPager.setCurrentItem(0);
            }

            denyRequestLocation = AppConfig.getInstance().isDenyReqLoc();
            liveCounts = EventCounters.INSTANCE.getLiveCounts();

            // Order matters: initLists uses the list, pull frame and header views found by
            // initViews, and starts the first load, which needs stateView. bindListeners needs
            // signOutView and ptrFrameLayout.
            initViews(inflater);
            initLists();
            bindListeners();
            ensureTabs();
        }
        return rootView;
    }


    final void resetNineShowState() {
        NineShowApplication.getInstance().resetState();
    }


    /**
     * Removing rootView from its parent lets the cached view be attached again on the next
     * onCreateView; Android refuses to add a view that still has a parent.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (null != parent) {
            parent.removeView(rootView);
        }
    }

    /**
     * Shows exactly one of the two layouts according to teenagers mode. The null checks turn an
     * early call, made before the layouts are found, into a no-op.
     */
    private void updateTeenagersView() {
        if (LoginChecker.TeenagersModeConfig.isTeenagersMode()) {
            if (normalLayout != null) normalLayout.setVisibility(View.GONE);
            if (teenagersLayout != null) teenagersLayout.setVisibility(View.VISIBLE);
        } else {
            if (normalLayout != null) normalLayout.setVisibility(View.VISIBLE);
            if (teenagersLayout != null) teenagersLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceive(String action, int id, Bundle intent) {
        if (action.equals("action_login_success")) {
        } else if ("pk_go_pk".equals(action)) {
            if (viewPager != null) {
                // The refresh is posted 150 ms later on the pager's message queue, not run at
                // once.
                viewPager.postDelayed(new PkRefreshRunnable(this), 150L);
            }
        } else if ("action_update_hall_title".equals(action)) {
            refreshHallTitle();
        } else if (TextUtils.equals(action, "action_teenagers_state")) {
            updateTeenagersView();
        } else if (TextUtils.equals(action, "action_tdup_liveduation")) {
            if (intent != null) {
                // A missing lastIndex defaults to 10, so only an explicit 0 triggers the relay
                // below.
                int lastIndex = intent.getInt("lastIndex", 10);
                if (lastIndex == 0) {
                    // Picks the duration broadcast that matches liveDurationType (0 live, 1
                    // make-friend, 2 city); other values send nothing.
                    if (liveDurationType == 0) {
                        BroadcastManager.getInstance().sendBroadcast("action_tdup_liveduation");
                    } else if (liveDurationType == 1) {
                        BroadcastManager.getInstance().sendBroadcast("action_tdup_makefriendduation");
                    } else if (liveDurationType == 2) {
                        BroadcastManager.getInstance().sendBroadcast("action_tdup_cityduation");
                    }
                }
            }
        }
    }

    /**
     * Returns -1 until both the pager and its adapter exist.
     */
    public int getCurrentTabIndex() {
        if (viewPager != null && pagerAdapter != null) {
            return viewPager.getCurrentItem();
        }
        return -1;
    }


    /** After the location permission is granted: the nearby tab follows the location again. */
    void refreshPage() {
        refreshHallTitle();
    }

    // 刷新直播，交友直播，同城标题
    public void refreshHallTitle() {
        // The nearby tab's title follows the current location name.
        nearbyTagName = NineShowApplication.locationName;
        // loadingHelper is set only while the view is being built, so this check skips the refresh
        // before onCreateView has run.
        if (pagerAdapter != null && loadingHelper != null) {
            String[] tags = getHallTagTitles();
            // An empty title array would leave the strip with no labels, so in that case the
            // current titles are kept.
            if (tags.length > 0) {
                tabStrip.setTabTitles(tags);
            }
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public void setCurrentTab(int currentTab) {
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped.
        if (ClickUtil.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ll_empty) {
            // Tapping the empty view restarts loading from page 0.
            currentPage = 0;
            loadAnchors(currentPage);

        } else if (id == R.id.tv_sign_out) {
            TeenagersAcitvity.start(getActivity(), false);
        }

    }

    private void initViews(LayoutInflater inflater) {
        ptrFrameLayout = (PtrClassicFrameLayout) rootView.findViewById(com.ixvavel.miyu.R.id.ptrpFrameLayout);
        listView = (ListView) rootView.findViewById(com.ixvavel.miyu.R.id.listview);
        signOutView = (TextView) rootView.findViewById(R.id.tv_sign_out);
        stateView = (StateView) rootView.findViewById(com.ixvavel.miyu.R.id.sv_state_view);
        // Inflated with no parent because it is later attached as the list header in initLists.
        headerView = inflater.inflate(R.layout.home_tee_list_header, null);
        dailyAnchorRecycler = (RecyclerView) headerView.findViewById(R.id.rclv_daily_anchor);
    }

    /**
     * Sets up the daily-anchor grid in the list header: two columns, no data at first, with item
     * taps handled by GridItemClickListener.
     */
    private void setupGridAdapter() {
        if (dailyAnchorRecycler == null) return;
        // Starts with null data; entries are filled in later.
        anchorGridAdapter = new AnchorGridAdapter(this.getActivity(), null, new GridItemClickListener(this));
        dailyAnchorRecycler.setAdapter(anchorGridAdapter);
        dailyAnchorRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
    }


    /**
     * Only returns early when there is no tab strip; beyond that it changes nothing.
     */
    private void ensureTabs() {
        if (tabStrip == null) {
            return;
        }
    }

    /**
     * The header must be added before setAdapter so the ListView wraps the adapter with it. The
     * first page is then requested with currentPage, which is 0 on a new fragment.
     */
    private void initLists() {
        extraAnchors = new ArrayList<AnchorInfo>();
        anchors = new ArrayList<AnchorInfo>();
        ptrFrameLayout.setLoadMoreEnable(true);
        listView.addHeaderView(headerView);
        anchorListAdapter = new AnchorListAdapter2(getActivity(), anchors, false, "首页-青少年");
        anchorListAdapter.setExtraAnchors(extraAnchors);
        listView.setAdapter(anchorListAdapter);
        setupGridAdapter();
        loadAnchors(currentPage);
    }

    private void bindListeners() {
        signOutView.setOnClickListener(this);
        stateView.setOnRefreshListener(this);
        ptrFrameLayout.setOnLoadMoreListener(new LiveHallLoadMoreListener(this));
        ptrFrameLayout.setPtrHandler(new LiveHallRefreshHandler(this));
    }

    /**
     * Puts the state view into loading against the current anchors list, then requests anchor page
     * "page" of category "3". The page number goes to the callback so the response can be matched
     * to the page it answers.
     */
    final void loadAnchors(int page) {
        ListStateUtil.showLoading(stateView, anchors);

        AnchorApi.getInstance().requestAnchors("3", page, new AnchorResponseCallback(this, page));
    }

    /**
     * The callback can arrive after the fragment is detached; isAdded and the null checks stop
     * view updates in that case.
     */
    final void updateStateView(boolean isPageEmpty, String errorMsg) {
        if (isAdded() && stateView != null && anchors != null) {
            ListStateUtil.showResult(stateView, anchors, isPageEmpty, errorMsg);
        }
    }

    /**
     * Pull-to-retry from the state view reloads from page 0.
     */
    @Override
    public void onRefreshView() {
        currentPage = 0;
        loadAnchors(currentPage);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returning true asks the base fragment to register for broadcasts, using the actions added in
     * setBroadcastFilter.
     */
    @Override
    public boolean registerReceiver() {
        return true;
    }

    /**
     * Each action listed here has a branch in onReceive.
     */
    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        intentFilter.addAction("action_login_success");
        intentFilter.addAction("pk_go_pk");
        intentFilter.addAction("action_update_hall_title");
        intentFilter.addAction("action_teenagers_state");
        intentFilter.addAction("action_tdup_liveduation");
    }

    /**
     * Creates one page per hall tag. The tag id chooses the fragment type, and each page is told
     * its position through "page_position".
     */
    public class TypePagerAdapter extends FragmentStatePagerAdapter {
        private List<HomeTagInfo.DataBean> hallTags;

        public TypePagerAdapter(FragmentManager fm, List<HomeTagInfo.DataBean> tags) {
            super(fm);
            hallTags = tags;
        }

        @Override
        public int getCount() {
            return hallTags.size();
        }

        @Override
        public Fragment getItem(int position) {
            String tagTitle = hallTags.get(position).getName();
            int type = hallTags.get(position).getId();
            // Holds the tag's position value, not its id; it is passed on only to
            // LiveTabChildFragment.
            int tagId = hallTags.get(position).getPosition();
            Fragment fragment = null;
            switch (type) {
                case 20:
                    fragment = new FriendListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("hallTagID", type);
                    bundle.putInt("page_position", position);
                    fragment.setArguments(bundle);
                    break;
                // Nearby page: the province id is derived from the current location name when the
                // page is created.
                case -1:
                    bundle = new Bundle();
                    fragment = new NearbyFragment();
                    bundle.putInt("province", RoomNavigator.getProvinceId(NineShowApplication.locationName));
                    bundle.putInt("page_position", position);
                    fragment.setArguments(bundle);
                    break;
                case 103:
                    fragment = new HomeHotFragment();
                    bundle = new Bundle();
                    bundle.putInt("page_position", position);
                    fragment.setArguments(bundle);
                    break;
                default:
                    // Any other tag id becomes a generic tab child, keyed by the id as a string.
                    fragment = LiveTabChildFragment.Companion.newInstance(String.valueOf(type), tagId, tagTitle, position);
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return hallTags.get(position).getName();
        }
    }
}
