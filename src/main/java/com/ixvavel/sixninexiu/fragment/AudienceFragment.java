/*
 * Shows a room's audience in two ViewPager tabs with a MagicIndicator title strip. Online users
 * sit in a pull-to-refresh list and administrators in a plain list. The view tree is built once in
 * onCreateView. onActivityCreated then reads room data from the arguments and requests the first
 * user page through UserListResponseHandler. refreshUserLists filters out stealth users and binds
 * or notifies the two adapters. updateEmptyView toggles one shared no-data layout for whichever
 * tab index it receives. Fields such as onlineUsers, adminUsers and page are package-visible,
 * where the listener and handler classes built with this fragment can reach them.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.UserListAdapter;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.BaseAnchorView;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.PersonalDialogManager;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.lib.magicindicator.MagicIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.MagicIndicatorHelper;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class AudienceFragment extends BaseFragment implements View.OnClickListener {

    private String roomId;
    RoomInfo roomInfo;
    AnchorInfo anchorInfo;

    private View rootView;
    private int pageIndex;
    private Context context;
    private Activity activity;
    private LinearLayout noDataLayout;
    private LinearLayout audienceLayout;
    private ViewStub viewStub;
    List<UserBase> onlineUsers = new ArrayList<UserBase>();
    List<UserBase> adminUsers = new ArrayList<UserBase>();
    List<UserBase> robotUsers;
    UserListAdapter onlineAdapter;
    UserListAdapter adminAdapter;
    private int pageState = 0;
    PtrClassicFrameLayout refreshLayout;
    private ListView onlineListView;
    private ListView adminListView;
    ViewPager viewPager;
    private int currentTab;
    private ArrayList<View> pageViews;
    boolean firstLoad = true;
    int page = 0;
    List<String> titles = new ArrayList<String>();
    private List<View> pages = new ArrayList<View>();
    View loadingLayout;
    private PersonalDialogManager loadingHelper;
    BaseAnchorView pagerHelper;
    int helperIndex;
    private boolean isLoadingMore = false;

    @SuppressLint("HandlerLeak")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initData runs here, after onCreateView has built the lists, so the first request starts
        // once they exist.
        super.onActivityCreated(savedInstanceState);
        initData();
    }
    
    @Override
    public void onClick(View v) {
    	switch (v.getId()) {
		}
    }	

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated once; later calls return the same rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.mblive_audience_layout, null, false);
            initView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        LogUtil.debug("NSLocalBroadcastManager", "AudienceFragment   onDestroy()");
        // Every destroy sends action_closeing_fragment through BroadcastManager before the base
        // teardown.
        BroadcastManager.getInstance().sendBroadcast("action_closeing_fragment");
        super.onDestroy();
    }

    private void initView(View view) {
        view.setOnTouchListener(new DisallowInterceptTouchListener(this, view));
        // activity and context are taken from getActivity here, replacing anything set earlier
        // through setActivity.
        activity = getActivity();
        context = activity;
        audienceLayout = (LinearLayout) view.findViewById(R.id.ll_audience);
        noDataLayout = (LinearLayout) view.findViewById(R.id.mb_audience_nodata);
        loadingLayout = view.findViewById(R.id.loading_layout);
        // Both list pages are inflated on their own and placed into the pager by the adapter in
        // setupPager, not into the fragment layout.
        adminListView = (ListView) LayoutInflater.from(context).inflate(R.layout.mb_live_audience_listview, null);
        refreshLayout = (PtrClassicFrameLayout) LayoutInflater.from(context).inflate(R.layout.mb_live_audience_loadmore_listview, null);
        // The online ListView lives inside the pull-to-refresh layout, so that layout, not the
        // ListView, is page 0.
        onlineListView = (ListView) refreshLayout.findViewById(R.id.audienceListView);
        // titles and pages are rebuilt in parallel. Index 0 is the online tab and index 1 the
        // admin tab, the same indices updateEmptyView expects.
        titles.clear();
        titles.add("在线用户");
        titles.add("管理员");
        pages.clear();
        pages.add(refreshLayout);
        pages.add(adminListView);
        viewPager = (ViewPager) view.findViewById(R.id.mblive_audience_pager);
        MagicIndicator magicIndicator = (MagicIndicator) view.findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new TitleNavigatorAdapter2(this));
        magicIndicator.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        MagicIndicatorHelper mIndicatorHelper = new MagicIndicatorHelper(magicIndicator);
        mIndicatorHelper.setInterpolator(new OvershootInterpolator(2));
        mIndicatorHelper.setDuration(300);
        viewPager.addOnPageChangeListener(new IndicatorPageChangeListener(this, mIndicatorHelper));
        // A limit of 2 keeps both tab views retained while switching tabs.
        viewPager.setOffscreenPageLimit(2);
        refreshLayout.setLoadMoreEnable(true);
        refreshLayout.setOnLoadMoreListener(new AudienceLoadMoreListener(this));
        refreshLayout.setPtrHandler(new AudienceRefreshHandler(this));
        // setupPager needs viewPager, onlineListView and adminListView already assigned, which the
        // lines above do.
        setupPager();
        loadingHelper = new PersonalDialogManager();
        loadingHelper.setFollowing(true);
    }

    final void loadUserList(final boolean append) {
    	HttpClient2 httpClient = HttpClient2.getInstance();
    	httpClient.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        // Sends the room id, os "1" and the current page; the append flag is passed only to
        // UserListResponseHandler.
        params.put("rid", roomId);
        params.put("os", "1");
        params.put("page", page);

    	httpClient.sendRequest("https://api.liveshow.example/v2/room_userlist/getUserList", params, new UserListResponseHandler(this, append));

    }

    /**
     * result is a tab index. 0 checks onlineUsers and 1 checks adminUsers, showing the shared
     * no-data layout when that list is empty; any other value leaves it unchanged.
     */
    final void updateEmptyView(int result) {
        switch (result) {
            case 0:
                if (onlineUsers.isEmpty()) {
                    noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    noDataLayout.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (adminUsers.isEmpty()) {
                    noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    noDataLayout.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }
    }

    final void refreshUserLists() {
        // Users whose stealth card or stealth state is 1 are removed in place. Stepping i back
        // re-checks the element that shifted into slot i: with [A stealth, B], removing A at i=0
        // sets i to -1, the loop raises it to 0, and B is checked next.
        if(onlineUsers.size()>0){
            for(int i=0; i<onlineUsers.size();i++){
                if(onlineUsers.get(i).getStealthCard()==1||onlineUsers.get(i).getStealthState()==1){
                    onlineUsers.remove(i);
                    i--;
                }
            }
        }

        if(adminUsers.size()>0){
            for(int j=0; j<adminUsers.size();j++){
                // Same in-place filter for administrators.
                if(adminUsers.get(j).getStealthCard()==1||adminUsers.get(j).getStealthState()==1){
                    adminUsers.remove(j);
                    j--;
                }
            }
        }

        // Adapters are created lazily while the fragment is attached; a detached fragment returns
        // here, skipping creation and the notify calls below.
        if (onlineAdapter == null) {
            if (getActivity() == null) {
                return;
            }
            onlineAdapter = new UserListAdapter(getActivity(), onlineUsers, UserListAdapter.TYPE_ONLINE);
            onlineListView.setAdapter(onlineAdapter);
        }
        if (adminAdapter == null) {
            if (getActivity() == null) {
                return;
            }
            adminAdapter = new UserListAdapter(getActivity(), adminUsers, UserListAdapter.TYPE_ADMIN);
            adminListView.setAdapter(adminAdapter);
        }
        // Both adapters are non-null whenever this line is reached, given the checks above.
        if(onlineAdapter!=null&&adminAdapter!=null){
            onlineAdapter.notifyDataSetChanged();
            adminAdapter.notifyDataSetChanged();
        }
    }

    private void setupPager() {
        viewPager.setAdapter(new PagerAdapter() {
                                 // getPageTitle reads this fixed array while getCount reads pages,
                                 // so both must keep two entries.
                                 private final String[] TITLES = new String[]{"在线用户", "管理员"};

                                 @Override
                                 public int getCount() {
                                     return pages.size();
                                 }

                                 @Override
                                 public Object instantiateItem(ViewGroup container, final int position) {

                                     // Adds the prebuilt view for the position and returns it as
                                     // the key that isViewFromObject compares by identity.
                                     container.addView(pages.get(position));
                                     return pages.get(position);
                                 }

                                 @Override
                                 public CharSequence getPageTitle(int position) {
                                     return TITLES[position];
                                 }


                                 @Override
                                 public boolean isViewFromObject(View arg0, Object arg1) {
                                     return arg0 == arg1;
                                 }

                                 @Override
                                 public void destroyItem(ViewGroup container, int position, Object object) {
                                     // Only detaches the view; it stays in pages for
                                     // instantiateItem to add again.
                                     container.removeView(pages.get(position));
                                 }
                             }
        );

        // A second page listener, registered after the indicator listener added in initView.
        viewPager.addOnPageChangeListener(new AudiencePageChangeListener(this));

        onlineListView.setOnItemClickListener(new UserItemClickListener(this));
        adminListView.setOnItemClickListener(new AdminUserItemClickListener(this));
    }

    private void initData() {
        // getArguments must be non-null. roomInfo, anchorInfo and roomUserRobot are read as
        // Serializable, and roomId is the rid as a string, e.g. 1024 becomes "1024"; without
        // roomInfo roomId stays null.
        roomInfo = (RoomInfo) getArguments().getSerializable("roomInfo");
        if (roomInfo != null) {
            roomId = roomInfo.getRid() + "";
        }
        anchorInfo = (AnchorInfo) getArguments().getSerializable("anchorInfo");
        robotUsers = (ArrayList<UserBase>) getArguments().getSerializable("roomUserRobot");
        // The first load is not appended and uses page 0 unless page was changed earlier.
        loadUserList(false);
    }

    public void setLoadingMore(boolean isLoadingMore) {
        this.isLoadingMore = isLoadingMore;
    }

    public void setPagerHelper(BaseAnchorView pagerHelper, int index) {
        this.pagerHelper = pagerHelper;
        helperIndex = index;
    }

    public void setActivity(Activity activity) {
        // initView later overwrites both fields with getActivity, so a value set before the view
        // is built does not last.
        this.activity = activity;
        context = activity;
    }
}
