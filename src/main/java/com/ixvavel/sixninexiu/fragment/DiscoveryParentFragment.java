/*
 * Hosts the discovery screen: a title bar, a tab strip bound to a ViewPager, a publish button and
 * a search button. initData parses a tab title JSON taken from AppConfig or, when that is empty,
 * from a raw resource, then builds the page fragments and adapter. Publishing needs a logged-in
 * user and storage permission before a popup offers photo sharing or video recording. The
 * recording result comes back through onActivityResult and is rebroadcast. A double tap on a tab,
 * or a double-click broadcast, refreshes the matching child fragment, and onResume sends a page
 * event for the current tab.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.DiscoveryParentAdapter;
import com.ixvavel.sixninexiu.bean.DynamicOneTitleBean;
import com.ixvavel.sixninexiu.bean.DynamicTitleBean;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.common.util.Logger;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.SearchHelper;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.VideoRecordHelper;
import com.ixvavel.sixninexiu.common.util.analytics.EventCounters;
import com.ixvavel.sixninexiu.common.util.callback.PermissionHelper;
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip;
import com.ixvavel.sixninexiu.view.dialog.PublishTypePopup;
import com.tencent.qcloud.tim.uikit.trcaudiocall.voicecallwindow.VoiceCallWindowManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.statusbar.util.StatusBarHelper;

public class DiscoveryParentFragment extends BaseFragment implements View.OnClickListener {
    private TextView titleTextView;
    private RelativeLayout titleLayout;
    private FrameLayout tabContainer;
    private ImageView publishButton;
    private ImageView publishCountView;
    private PublishTypePopup shareDialog;
    /**
     * Permission list requested when the publish button is pressed without the permissions
     * PermissionHelper checks for.
     */
    private final String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    ViewPager viewPager;
    DiscoveryPagerTipsTabSrip tabIndicator;
    /**
     * Child fragments used by refreshTabFragment; only squareFragment is assigned in this class,
     * in createFragments, so the other branches there skip their refresh.
     */
    private DiscoveryDynamicFragment squareFragment;
    private ShortVideoFragment liveFragment;
    private DiscoveryChildFragment videoFragment;
    private RankingTabFragment headlineFragment;
    /**
     * Stored by setPageIndex and passed to RankingTabFragment.onTabSelected in refreshPage.
     */
    private int pageIndex;
    private int currentPage = 0;
    /**
     * Page that refreshPage looks up through the adapter; it is not reassigned in this class, so
     * it stays 0.
     */
    private int selectedIndex = 0;
    DynamicTitleBean titleBean;


    /**
     * Request code used to start video recording from the publish popup; onActivityResult acts on
     * it only together with RESULT_VIDEO_PUBLISH.
     */
    private static final int REQUEST_VIDEO_PUBLISH = 17;
    private static final int RESULT_VIDEO_PUBLISH = 18;

    /**
     * Shows the publish popup under the publish button, building it on the first call and reusing
     * it afterwards. Choice 0 opens the photo share page. Choice 1 starts video recording, unless
     * a voice call's floating window is showing, in which case only a toast appears.
     */
    private void showPublishMenu() {
        // Returns quietly if the fragment is detached or the publish button is not bound yet.
        if (getActivity() == null || publishButton == null) {
            return;
        }
        UserBase userBase = AppGlobals.currentUser;
        if (this.shareDialog == null) {
            // The lambda calls getActivity() when an item is clicked, not when the popup is built.
            this.shareDialog = new PublishTypePopup(this.getActivity(), true, type -> {
                if (type.intValue() == 0) {
                    SubPageActivity.start(getActivity(), new Bundle(), PhotoShareFragment.class);
                } else if (type.intValue() == 1) {
                    // A running voice call blocks video recording
                    if (VoiceCallWindowManager.mIsShowFloatView) {
                        ToastUtil2.showToast(getActivity().getString(R.string.trtcaudiocall_toast_voice_call));
                        return null;
                    }
                    VideoRecordHelper.getInstance().startRecord(getActivity(), REQUEST_VIDEO_PUBLISH);
                }
                return null;
            });
        }

        this.shareDialog.showWithDim(this.publishButton, 0, 0);
    }

    public static DiscoveryParentFragment newInstance() {
        return new DiscoveryParentFragment();
    }


    @Override
    public int setLayoutId() {
        return R.layout.fragment_discovery_parent;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        super.initData(bundle);
        // The title bar is padded for the status bar before the tab content is set up.
        StatusBarHelper.fitTitleBar(getActivity(), titleLayout);
        StatusBarHelper.initStatusBar(getActivity());
        //发现tab缓存使用
        String dynamicTitle = AppConfig.getInstance().getDynamicTitle();
        String dynamicStr;
        // A cached title in AppConfig wins; a null or empty value falls back to the bundled raw
        // dynamic_title resource.
        if (TextUtils.isEmpty(dynamicTitle)) {
            InputStream ins = this.getResources().openRawResource(R.raw.dynamic_title);
            //将Json数据转化为字符串
            dynamicStr = RoomNavigator.readStreamToString(ins);

        } else {
            dynamicStr = dynamicTitle;
        }
        Gson gson = new Gson();
        titleBean = gson.fromJson(dynamicStr, DynamicTitleBean.class);
        // A null parse result, or one without data, returns before any adapter is set, leaving the
        // pager empty.
        if (titleBean == null || titleBean.getData() == null) {
            return;
        }
        // Keeps as many pages alive off screen as the parsed title list has entries.
        viewPager.setOffscreenPageLimit(titleBean.getData().size());
        ArrayList<String> tabName = new ArrayList<>();
        //初始化Tab信息
        tabName.add("动态广场");

        // createFragments does not read the parsed list and adds only the square fragment, so the
        // adapter gets one page and the single tab name above.
        DiscoveryParentAdapter adapter = new DiscoveryParentAdapter(getChildFragmentManager(), createFragments(titleBean.getData()), tabName);
        viewPager.setAdapter(adapter);
        tabIndicator.setIndicatorStyle(0);
        tabIndicator.setTabPadding(0, 10, 0);
        tabIndicator.setTextColors(R.color.hall_indcator_select, R.color.hall_indcator_unselect);
        tabIndicator.setTextSize(getResources().getDimensionPixelSize(R.dimen.ns_textsize_16));
        tabIndicator.setTextSelectSize(getResources().getDimensionPixelSize(R.dimen.ns_textsize_22));
        tabIndicator.setTextTypeface(Typeface.DEFAULT_BOLD, 0);
        tabIndicator.setViewPager(viewPager);
        Logger.debug("MinTabActivity:test2");
        viewPager.setCurrentItem(1, false);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        publishButton.setOnClickListener(this);
        mRootView.findViewById(R.id.iv_hall_search).setOnClickListener(this);
        // Page changes go to DynamicTabPageListener; a double tap on a tab refreshes the fragment
        // at that tab's position.
        tabIndicator.setOnPageChangeListener(new DynamicTabPageListener(this));
        tabIndicator.setTabDoubleClickListener(position -> refreshTabFragment(position));
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        super.initView(inflater, group, bundle);
        titleLayout = (RelativeLayout) mRootView.findViewById(R.id.ll_title);
        tabIndicator = (DiscoveryPagerTipsTabSrip)mRootView.findViewById(R.id.moretab_indicator);
        publishButton = (ImageView) this.mRootView.findViewById(R.id.ivPublish);
        viewPager = (ViewPager)mRootView.findViewById(R.id.moretab_viewPager);
    }

    @Override
    public void initVisible() {
        super.initVisible();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppConfig.getInstance().setInLiveRoom(false);
        if (requestCode == REQUEST_VIDEO_PUBLISH && resultCode == RESULT_VIDEO_PUBLISH) {
            // A missing share_type extra reads as -1, and then no vd_up_ok broadcast is sent.
            int type = data.getIntExtra("share_type", -1);
            if (type != -1) {
                Bundle bundle = new Bundle();
                bundle.putInt("share_type", type);
                BroadcastManager.getInstance().sendBroadcast("vd_up_ok", bundle);
            }
        } else if (requestCode == 2) {
            if (PermissionHelper.getInstance().hasPermissions(getActivity())) {
                showPublishMenu();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivPublish) {
            HashMap<String, Integer> findCounts = EventCounters.instance.getFindCounts();
            // Increments the Find_Publish counter, for example from 2 to 3; the key must already
            // be in the map.
            findCounts.put("Find_Publish", findCounts.get("Find_Publish").intValue() + 1);
            if (AppGlobals.currentUser == null) {
                RoomNavigator.showLoginDialog(getActivity(), getString(R.string.live_login_audience));

            } else {
                if (!PermissionHelper.getInstance().hasPermissions(this.getActivity())) {
                    // The request result is handed to PermissionStartCallback, which is built with
                    // this fragment.
                    PermissionHelper.getInstance().requestPermissions(getActivity(), storagePermissions, new PermissionStartCallback(this));
                } else {
                    showPublishMenu();
                }
            }
        } else if (id == R.id.iv_hall_search) {
            SearchHelper.Companion.startSearch(getActivity());
        }
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void onReceive(String action, int id, Bundle bundle) {
        // A discovery double-click broadcast refreshes whichever page the pager is showing.
        if (action.equals("action_main_discovery_double_click")) {
            if (this.viewPager != null) {
                this.refreshTabFragment(this.viewPager.getCurrentItem());
            }
        }
    }

    /**
     * Refreshes the fragment at position if it is one of the four known types and its field is
     * set. Each branch returns after its refresh, so at most one fragment is refreshed per call.
     */
    private void refreshTabFragment(int position) {
        // fragments is filled by createFragments; a position at or past its size is ignored.
        if (fragments == null || fragments.size() <= position) {
            return;
        }
        Fragment fragment = fragments.get(position);
        if (fragment instanceof DiscoveryDynamicFragment ) {
            if (this.squareFragment != null) {
                this.squareFragment.refreshData();
                return;
            }
        }
        if (fragment instanceof DiscoveryChildFragment) {
            if (this.videoFragment != null) {
                this.videoFragment.refreshData();
                return;
            }
        }
        if (fragment instanceof ShortVideoFragment) {
            if (liveFragment != null) {
                this.liveFragment.refreshData();
                return;
            }
        }
        if (fragment instanceof RankingTabFragment) {
            if (headlineFragment != null) {
                this.headlineFragment.refreshData();
                return;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends one page event for a visible tab index from 0 to 3; other indices send none.
        switch(viewPager.getCurrentItem()) {
            case 0:
                EventTracker.trackPageEvent("999003");
                break;
            case 1:
                EventTracker.trackPageEvent("999004");
                break;
            case 2:
                EventTracker.trackPageEvent("999005");
                break;
            case 3:
                EventTracker.trackPageEvent("93001");
                break;
        }
    }


    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        filter.addAction("action_main_discovery_double_click");
    }

    /**
     * Switches to page 200 ms later through PageSwitchTask, and only when the pager exists.
     */
    private void scrollToTabDelayed(int page) {
        Logger.debug("MinTabActivity:test1");
        if (this.viewPager != null) {
            this.viewPager.postDelayed(new PageSwitchTask(this, page), 200L);
        }

    }

    /**
     * Needs viewPager bound. The adapter's instantiateItem supplies the fragment at selectedIndex,
     * and a RankingTabFragment gets pageIndex and lineId. pageId is not used.
     */
    public void refreshPage(int lineId, String pageId) {
        PagerAdapter adapter = this.viewPager.getAdapter();
        if (adapter != null) {
            Fragment fragment = (Fragment) adapter.instantiateItem(this.viewPager, this.selectedIndex);
            if (fragment != null && fragment instanceof RankingTabFragment) {
                RankingTabFragment rankingFragment = (RankingTabFragment) fragment;
                if (rankingFragment != null) {
                    rankingFragment.onTabSelected(this.pageIndex, lineId);
                }
            }
        }

    }

    /**
     * Only index is kept; position is not used.
     */
    public void setPageIndex(int index, String position) {
        this.pageIndex = index;
    }

    /**
     * Pages in adapter order; refreshTabFragment indexes this list by pager position.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Appends the square fragment to the shared list and returns that same list, so the adapter
     * and refreshTabFragment see the same pages. Each further call would append another one.
     */
    private List<Fragment> createFragments(List<DynamicOneTitleBean> titleList) {
        squareFragment = DiscoveryDynamicFragment.newInstance(0);
        fragments.add(squareFragment);
        return fragments;
    }

    /**
     * A targetTab other than -1 scrolls there after a delay. A targetPage other than -1 only
     * resolves the current page fragment, returning early if the pager or adapter is missing.
     */
    public void onTabSelected(int targetTab, int targetPage) {
        if (targetTab != -1) {
            this.scrollToTabDelayed(targetTab);
        }

        if (targetPage != -1) {
            if (this.viewPager == null) {
                return;
            }
            PagerAdapter adapter = this.viewPager.getAdapter();
            if (adapter == null) {
                return;
            }
            Fragment fragment = (Fragment) adapter.instantiateItem(this.viewPager, this.viewPager.getCurrentItem());
        }
    }
}
