/*
 * Shows a two-column grid of anchors for the friends page, topped by ads and a today-host row,
 * with pull-to-refresh and a state view for loading, empty and error. Each load runs in a fixed
 * order: loadAdvertise sends the ad request, AdCallback then calls loadFriends, FriendListCallback
 * fills the shared anchors list and posts message 200 or 201, and FriendMessageHandler updates the
 * adapter and calls showState. The callbacks and handler work directly on the package-visible
 * fields anchors, ads, adapter, refreshing, manualRefresh and handler. It also keeps a seconds
 * counter for time spent on the page, updated from broadcasts.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.android.ScreenAutoTracker;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.AnchorAdapter2;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.TodayHost;
import com.ixvavel.sixninexiu.common.AnchorParser;
import com.ixvavel.sixninexiu.common.ListUtils;
import com.ixvavel.sixninexiu.common.net.HttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.ViewVisibilityUtil;
import com.ixvavel.sixninexiu.common.util.analytics.EventCounters;
import com.ixvavel.sixninexiu.fragment.BaseBroadcastFragment;
import com.ixvavel.sixninexiu.fragment.notice.NotificationFragment;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshListener;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.Callback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendListFragment extends BaseBroadcastFragment implements OnRefreshListener, View.OnClickListener, StateView.OnRefreshListener, ScreenAutoTracker {
    public static final String PAGE_POSITION_KEY = "page_position";
    /**
     * These match the literal codes used elsewhere: 200 and 201 are the handler's what values, and
     * 0 to 3 are the states taken by showState.
     */
    private static final int MSG_LOAD_SUCCESS = 200;
    private static final int MSG_LOAD_FAILED = 201;
    private static final int STATE_LOADING = 0;
    private static final int STATE_CONTENT = 1;
    private static final int STATE_EMPTY = 2;
    private static final int STATE_ERROR = 3;
    private LinearLayout dataLayout;
    /**
     * Counter map from EventCounters, read and written under the key Live_Friend_01; null until
     * initData runs.
     */
    private HashMap<String, Integer> durationMap;
    SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private StateView stateView;
    /**
     * Shared item list that the adapter gets in initData, both callbacks edit and the handler
     * clears or trims. Item types are 0 today-host row, 1 header, 2 anchor and 3 ad placeholder.
     */
    ArrayList<AnchorInfo> anchors = new ArrayList<>();
    List<AdvertiseInfo> ads = new ArrayList();
    /**
     * True from a pull-to-refresh until a callback or the handler closes the refresh header; while
     * set, loadFriends keeps the list on screen instead of showing the loading state.
     */
    boolean refreshing = false;
    /**
     * Set by the state view's retry; makes loadFriends show the loading state even though
     * refreshing is also set.
     */
    boolean manualRefresh = false;
    private int pagePosition = 0;
    /**
     * Holds the time the page became visible, then is overwritten with the elapsed milliseconds
     * when the duration broadcast arrives.
     */
    private long visitStartTime = 0;
    AnchorAdapter2 adapter;
    /**
     * Receives the 200 and 201 messages from the callbacks; emptied in onDestroyView.
     */
    Handler handler = new FriendMessageHandler(this);

    @Override
    protected View createContentView(LayoutInflater layoutInflater) {
        return null;
    }

    @Override
    public String getScreenUrl() {
        return null;
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    /**
     * Starts every load: the ad reply's callback always calls loadFriends next, so going through
     * here fetches both ads and friends.
     */
    private void loadAdvertise() {
        NSRequestParams nSRequestParams = new NSRequestParams();
        nSRequestParams.put("position", 27);
        nSRequestParams.put("os", 1);
        nSRequestParams.put("reqtime", System.currentTimeMillis());
        HttpClient.getInstance().request("https://api.liveapp.example/channel/main/ad", nSRequestParams, new AdCallback(this));
    }

    final void loadFriends() {
        // Skips the request once the activity is gone or finishing, since the reply would touch
        // its views.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (!RoomNavigator.isNetworkAvailable(getActivity())) {
                // Only warns; the request is still sent and its failure path shows the error
                // state.
                RoomNavigator.showToast(getResources().getString(R.string.net_fail));
            }
            // Example: a pull-to-refresh (refreshing true, manualRefresh false) keeps the old grid
            // visible under the header, while a first load or a retry from the state view shows
            // the loading state.
            if (this.manualRefresh) {
                showState(0);
            } else if (!this.refreshing) {
                showState(0);
            }
            HttpClient.getInstance().request("https://api.liveapp.example/v2/friend", (NSRequestParams) null, new FriendListCallback(this));
        }
    }

    /**
     * Maps 0 loading, 1 content, 2 empty and 3 error; only content shows the data layout, and any
     * other value changes nothing.
     */
    final void showState(int i) {
        if (i == 0) {
            ViewVisibilityUtil.setGone(this.dataLayout);
            this.stateView.showLoading();
        } else if (i == 1) {
            ViewVisibilityUtil.setVisible(this.dataLayout);
            this.stateView.showContent();
        } else if (i == 2) {
            ViewVisibilityUtil.setGone(this.dataLayout);
            this.stateView.showEmpty();
        } else if (i == 3) {
            ViewVisibilityUtil.setGone(this.dataLayout);
            this.stateView.showError(AppGlobals.appContext.getResources().getString(R.string.empty_no_network));
        }
    }

    private void initData() {
        this.refreshLayout.setOnRefreshListener(this);
        this.refreshLayout.setEnableLoadMore(false);
        this.stateView.setOnRefreshListener(this);
        // Two spans per row; FriendSpanSizeLookup widens today-host, header and ad items to both.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new FriendSpanSizeLookup(this));
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.adapter = new AnchorAdapter2(getActivity());
        // The adapter is given the shared anchors list before any data arrives.
        this.adapter.setData(this.anchors);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setNestedScrollingEnabled(false);
        this.recyclerView.setItemViewCacheSize(200);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        this.recyclerView.setRecycledViewPool(viewPool);
        // Must come after the adapter is set, since the callbacks use it.
        loadAdvertise();
        this.durationMap = EventCounters.INSTANCE.getLiveCounts();
    }

    public void scrollToTopAndRefresh() {
        SmartRefreshLayout smartRefreshLayout = this.refreshLayout;
        if (smartRefreshLayout != null) {
            RecyclerView list = this.recyclerView;
            // Does nothing before the views are bound and the grid has its layout manager.
            if (list != null && list.getLayoutManager() != null) {
                this.recyclerView.scrollToPosition(0);
                smartRefreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public JSONObject getTrackProperties() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("entrance_page_id", "Live-01");
            jsonObject.put("entrance_page_name", "直播_交友");
            return jsonObject;
        } catch (Exception unused) {
            return null;
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.layout_common_refresh_list_fragment, viewGroup, false);
        // onReceive compares page_position with the double-click index to tell which tab was
        // tapped.
        if (getArguments() != null) {
            this.pagePosition = getArguments().getInt("page_position", 0);
        }
        // Binding also runs initData, so the first ad request goes out here, before the view is
        // returned.
        bindViews(inflate);
        // Opened from the message centre (isShowRedPoint): the friend requests head the page, with
        // the red point while one waits.
        if (getArguments() == null || !getArguments().containsKey("isShowRedPoint")) {
            return inflate;
        }
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        LinearLayout requests = new LinearLayout(getContext());
        requests.setPadding(40, 30, 40, 30);
        TextView label = new TextView(getContext());
        label.setText("好友请求");
        label.setTextSize(15);
        requests.addView(label);
        TextView redPoint = new TextView(getContext());
        redPoint.setText(" ●");
        redPoint.setTextColor(Color.RED);
        // In this mode the request row always appears; the red point is visible only when the flag
        // is true.
        redPoint.setVisibility(getArguments().getBoolean("isShowRedPoint") ? View.VISIBLE : View.GONE);
        requests.addView(redPoint);
        // Tapping the row opens NotificationFragment through SubPageActivity.
        requests.setOnClickListener(v -> SubPageActivity.start(getActivity(), null, NotificationFragment.class));
        page.addView(requests);
        // Height 0 with weight 1 gives the refresh list all the space left below the request row.
        page.addView(inflate, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return page;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Handler messageHandler = this.handler;
        if (messageHandler != null) {
            // Drops queued 200 and 201 messages so the handler does not update views that are
            // gone.
            messageHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onReceive(String str, int i, Bundle bundle) {
        super.onReceive(str, i, bundle);
        if ("action_main_page_double_click".equals(str)) {
            // Only the tab whose position matches scrolls back and refreshes.
            if (bundle.getInt("current_index") == this.pagePosition) {
                scrollToTopAndRefresh();
            }
        } else if (TextUtils.equals(str, "action_tdup_makefriendduation")) {
            // Adds the seconds spent on this page to the stored counter.
            this.visitStartTime = System.currentTimeMillis() - this.visitStartTime;
            HashMap<String, Integer> hashMap = this.durationMap;
            if (hashMap != null) {
                int intValue = hashMap.get("Live_Friend_01").intValue();
                // Example: a stored 30 and an elapsed 12,500 ms give 30 + 12 = 42; the division
                // truncates, and a stored value of 0 or less is replaced by the new seconds.
                int seconds = intValue > 0 ? intValue + (int) this.visitStartTime / 1000 : (int) this.visitStartTime / 1000;
                this.durationMap.put("Live_Friend_01", seconds);
            }
        }
    }

    @Override
    public void onRefreshView() {
        // Set before onRefresh so loadFriends shows the loading state for a retry from the state
        // view.
        this.manualRefresh = true;
        SmartRefreshLayout smartRefreshLayout = this.refreshLayout;
        if (smartRefreshLayout != null) {
            onRefresh(smartRefreshLayout);
        }
    }

    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        super.setBroadcastFilter(intentFilter);
        // Both actions are handled in onReceive.
        intentFilter.addAction("action_main_page_double_click");
        intentFilter.addAction("action_tdup_makefriendduation");
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        if (z) {
            if (z) {
                // Marks the start of a visit; the duration broadcast later turns it into elapsed
                // time.
                this.visitStartTime = System.currentTimeMillis();
            } else {
                this.visitStartTime = System.currentTimeMillis() - this.visitStartTime;
                HashMap<String, Integer> hashMap = this.durationMap;
                if (hashMap != null) {
                    int intValue = hashMap.get("Live_Friend_01").intValue();
                    int seconds = intValue > 0 ? intValue + (int) this.visitStartTime / 1000 : (int) this.visitStartTime / 1000;
                    this.durationMap.put("Live_Friend_01", seconds);
                }
            }
        }
    }

    private void bindViews(View view) {
        this.dataLayout = (LinearLayout) view.findViewById(R.id.ll_data);
        this.refreshLayout = (SmartRefreshLayout) view.findViewById(com.ixvavel.miyu.R.id.refresh_layout);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        this.stateView = (StateView) view.findViewById(com.ixvavel.miyu.R.id.sv_state_view);
        // initData needs all four views, so it runs only after they are found.
        initData();
    }

    /**
     * Builds the grid items from the data object's today, excelRecommend and hot arrays, and a
     * missing or non-array key leaves that list empty. With neither recommended nor hot anchors
     * the result is empty. A JSONException is thrown only before the result is filled, so it also
     * yields an empty list.
     */
    ArrayList<AnchorInfo> parseAnchors(String str) {
        ArrayList<AnchorInfo> result = new ArrayList<>();
        ArrayList todayList = new ArrayList();
        ArrayList recommendList = new ArrayList();
        ArrayList hotList = new ArrayList();
        try {
            if (!TextUtils.isEmpty(str)) {
                JSONObject jsonObject = new JSONObject(str);
                if (!TextUtils.isEmpty(jsonObject.optString("data"))) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (!TextUtils.isEmpty(data.optString("today"))) {
                        JSONArray todayArray = data.optJSONArray("today");
                        if (todayArray != null) {
                            todayList = AnchorParser.parseAnchorList(todayArray);
                        }
                    }
                    if (!TextUtils.isEmpty(data.optString("excelRecommend"))) {
                        JSONArray recommendArray = data.optJSONArray("excelRecommend");
                        if (recommendArray != null) {
                            recommendList = AnchorParser.parseAnchorList(recommendArray);
                        }
                    }
                    if (!TextUtils.isEmpty(data.optString("hot"))) {
                        JSONArray hotArray = data.optJSONArray("hot");
                        if (hotArray != null) {
                            hotList = AnchorParser.parseAnchorList(hotArray);
                        }
                    }
                    // Cases: 2 recommended plus 3 hot make 5, giving one flat list of five
                    // anchors; 4 plus 5 make 9, which goes to buildAnchorList; 0 plus 8 gives a
                    // header and eight anchors.
                    if (recommendList.size() != 0 || hotList.size() != 0) {
                        // Fewer than six anchors are shown as one plain list.
                        if (recommendList.size() + hotList.size() < 6) {
                            ArrayList mergedList = new ArrayList();
                            // In the flat list recommended anchors come before hot ones, and every
                            // item becomes type 2.
                            if (recommendList.size() == 0 && hotList.size() > 0) {
                                mergedList.addAll(hotList);
                            } else if (recommendList.size() <= 0 || hotList.size() != 0) {
                                mergedList.addAll(recommendList);
                                mergedList.addAll(hotList);
                            } else {
                                mergedList.addAll(recommendList);
                            }
                            ListUtils.setItemType(mergedList, 2);
                            result.addAll(mergedList);
                        } else if (recommendList.size() > 0) {
                            result = buildAnchorList(todayList, recommendList, hotList);
                        } else {
                            // With six or more hot anchors and no recommended ones, only a type-1
                            // header precedes them.
                            AnchorInfo anchorInfo = new AnchorInfo();
                            anchorInfo.setType(1);
                            anchorInfo.setNickname("热门");
                            result.add(anchorInfo);
                            ListUtils.setItemType(hotList, 2);
                            result.addAll(hotList);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout2) {
        this.refreshing = true;
        loadAdvertise();
    }

    /**
     * Needs at least one recommended anchor, as it reads index 0. The first two recommended
     * anchors go into one type-0 today-host row together with the today list, which is reversed in
     * place. Any further ones follow via ListUtils.getRemainingAnchors, then a type-1 header and
     * the hot anchors as type 2. Example: 5 recommended and 3 hot give the host row, the remaining
     * recommended anchors, the header, then 3 hot items.
     */
    private ArrayList<AnchorInfo> buildAnchorList(ArrayList<AnchorInfo> todayList, ArrayList<AnchorInfo> recommendList, ArrayList<AnchorInfo> hotList) {
        TodayHost todayHost = new TodayHost();
        if (!ListUtils.isEmpty((List) todayList)) {
            Collections.reverse(todayList);
        }
        todayHost.setTodayHostList(todayList);
        ArrayList<AnchorInfo> result = new ArrayList<>();
        AnchorInfo left = recommendList.get(0);
        todayHost.setAnchorInfoLeft(left);
        // The three branches differ only in whether a right anchor is set and whether remaining
        // ones are added.
        if (recommendList.size() == 1) {
            AnchorInfo hostItem = new AnchorInfo();
            hostItem.setTodayHost(todayHost);
            hostItem.setType(0);
            result.add(hostItem);
        } else if (recommendList.size() == 2) {
            AnchorInfo right = recommendList.get(1);
            todayHost.setAnchorInfoRight(right);
            AnchorInfo hostItem = new AnchorInfo();
            hostItem.setTodayHost(todayHost);
            hostItem.setType(0);
            result.add(hostItem);
        } else {
            AnchorInfo right = recommendList.get(1);
            todayHost.setAnchorInfoRight(right);
            AnchorInfo hostItem = new AnchorInfo();
            hostItem.setTodayHost(todayHost);
            hostItem.setType(0);
            result.add(hostItem);
            result.addAll(ListUtils.getRemainingAnchors(recommendList, 2, left, right));
        }
        AnchorInfo header = new AnchorInfo();
        header.setType(1);
        header.setNickname("热门");
        result.add(header);
        ListUtils.setItemType(hotList, 2);
        result.addAll(hotList);
        return result;
    }
}
