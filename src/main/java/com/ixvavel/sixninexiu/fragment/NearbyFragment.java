/*
 * Lists live anchors for one city in a two-column grid with SmartRefreshLayout pull-to-refresh and
 * load-more. cityCode comes from the app's current city or the saved nearby setting, and changes
 * on resume or when a region-change broadcast arrives. Every load goes through loadCityList with
 * the current cityCode and page and is answered by AnchorPositionHandler. Views are wired in
 * onViewCreated, and a load runs once the view exists and the fragment is visible, whichever
 * happens last. Broadcasts also trigger scroll-to-top refresh on a double tap and add time spent
 * on the page to a shared counter map.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.android.ScreenAutoTracker;

import com.ixvavel.miyu.R;
import com.ixvavel.sixninexiu.activity.DynamicSelectedCityActivity;
import com.ixvavel.sixninexiu.adapter.NearbyAdapter;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.analytics.EventCounters;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnLoadMoreListener;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshListener;
import com.ixvavel.sixninexiu.view.ScrollGridLayoutManager;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class NearbyFragment extends BaseBroadcastFragment implements StateView.OnRefreshListener , ScreenAutoTracker {

    /**
     * Static, so all instances and the adapter share one list that survives fragment recreation.
     */
    static final ArrayList<AnchorInfo> nearbyList = new ArrayList<AnchorInfo>();
    StateView stateView;
    SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    NearbyAdapter adapter;
    /**
     * Zero-based page sent to the server; refresh and region change reset it, load-more increments
     * it.
     */
    int page = 0;

    public static final String PAGE_POSITION_KEY = "page_position";

    private int cityCode = 0;

    private int position;

    private TextView titleText;

    int pageSize = 20;

    /**
     * 显示结束刷新动作
     */
    final void finishRefresh() {
        // Ends both indicators, so one call works whichever gesture started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * 加载数据
     */
    private void loadCityList() {
        HttpClient2 client = HttpClient2.getInstance();
        client.setURLEncodingEnabled(false);
        // Only the city id and page are sent; pageSize is not part of the request.
        NSRequestParams params = new NSRequestParams();
        params.put("id", cityCode);
        params.put("page", page);
        client.request("https://api.stream.example/channel/main/city", params, new AnchorPositionHandler(this));
    }

    /**
     * 刷新所有
     */
    public void scrollToTopAndRefresh() {
        if (refreshLayout == null || recyclerView == null) {
            return;
        }
        // Does nothing before initView has found the views.
        recyclerView.smoothScrollToPosition(0);
        refreshLayout.autoRefresh();
    }

    /**
     * Time in milliseconds when the page became visible; 0 means no timing is in progress.
     */
    private long startTime = 0;

    public void notifyHallTitleChanged() {
        BroadcastManager.getInstance().sendBroadcast("action_update_hall_title");
    }

    @Override
    public JSONObject getTrackProperties() {
        JSONObject properties = new JSONObject();

        try {

            properties.put("entrance_page_id", "Live-03");
            properties.put("entrance_page_name", "直播_附近");
            return properties;

        } catch (Exception e) {

        }
        return null;
    }

    @Override
    public String getScreenUrl() {
        return null;
    }

    @Override
    public String getFragmentTag() {
        return "首页同城";
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(com.ixvavel.sixninexiu.R.layout.ns_livehall_typepage_list, null);
    }

    public void initData() {
        refreshLayout.setLoadingState(true);

        // Uses the current city when it is non-empty or when the saved setting is the literal
        // "附近"; otherwise the saved setting. For example, an empty current city and a saved city
        // name give that saved city's code.
        if (!TextUtils.isEmpty(NineShowApplication.currentCity) || AppConfig.getInstance().getNeary().equals("附近")) {
            cityCode = RoomNavigator.getCityCode(NineShowApplication.currentCity);
        } else {
            cityCode = RoomNavigator.getCityCode(AppConfig.getInstance().getNeary());
        }
        // Map of viewing-time counters kept by EventCounters; onReceive adds this page's seconds
        // under "Live_Nearby_01".
        durationMap = EventCounters.INSTANCE.getLiveCounts();
    }

    public void initEvents() {
        stateView.setOnRefreshListener(this);
    }

    public void initView() {
        if (getArguments() != null) {
            // This page's index in the parent pager; a double-tap broadcast refreshes only the
            // page whose index matches.
            position = getArguments().getInt(NearbyFragment.PAGE_POSITION_KEY, 0);
        }
        stateView = (StateView) rootView.findViewById(R.id.sv_state_view);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recy);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smartRefreshLayout);
        titleText = (TextView) rootView.findViewById(R.id.right_tv);
        titleText.setText(AppConfig.getInstance().getNeary());
        titleText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                DynamicSelectedCityActivity.Companion.startActivity(getActivity());
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before the request so a refresh always starts from the first page.
                page = 0;
                // The lambda parameter shadows the field, so the outer instance is named
                // explicitly.
                NearbyFragment.this.refreshLayout.setLoadingState(true);
                loadCityList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so the first load-more asks for page 1.
                page++;
                loadCityList();
            }

        });
        final ScrollGridLayoutManager manager = new ScrollGridLayoutManager(getContext(), 2);
        adapter = new NearbyAdapter(getActivity(), nearbyList, "首页-附近");
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        manager.setAutoMeasureEnabled(true);
        manager.setSpanSizeLookup(new GridSpanSizeLookup(this, manager));
    }

    @Override
    public void onReceive(String action, int what, Bundle bundle) {
        super.onReceive(action, what, bundle);
        if ("action_main_page_double_click".equals(action)) {
            // Only the page whose position matches current_index scrolls up and refreshes.
            int currentIndex = bundle.getInt("current_index");
            if (currentIndex == position) {
                scrollToTopAndRefresh();
            }
        } else if (TextUtils.equals(action, "action_tdup_cityduation")) {
            if (startTime > 0 && durationMap != null) {
                // The cast binds before the division, so elapsed milliseconds are truncated to int
                // and then divided; for example, 10,500 ms adds 10 seconds, turning a stored 12
                // into 22. Resetting startTime stops counting until the page becomes visible
                // again.
                startTime = System.currentTimeMillis() - startTime;
                int time = durationMap.get("Live_Nearby_01");
                int liveduration = time > 0 ? time + (int) startTime / 1000 : (int) startTime / 1000;
                durationMap.put("Live_Nearby_01", liveduration);
                startTime = 0;
            }
        } else if (TextUtils.equals(action, "action_change_region")) {
            // With no bundle, the city code stays as it was, but the first page is still reloaded.
            if (bundle != null) {
                String city = bundle.getString("province");
                cityCode = RoomNavigator.getCityCode(city);
            }
            page = 0;
            loadCityList();
        }
    }

    @Override
    public void onRefreshView() {
        loadCityList();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (NineShowApplication.cityChanged) {
            cityCode = RoomNavigator.getCityCode(NineShowApplication.currentCity);
            // The title and saved setting change only once initView has found the title view.
            if (titleText != null) {
                titleText.setText(NineShowApplication.currentCity);
                if (!TextUtils.isEmpty(NineShowApplication.currentCity)) {
                    AppConfig.getInstance().setNeary(NineShowApplication.currentCity);
                }
                notifyHallTitleChanged();
            }
        }
        if (adapter != null) {
            // Rebinds the first grid item on every resume.
            adapter.notifyItemChanged(0);

        }
    }

    private boolean viewCreated = false;
    private boolean visibleToUser = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        initView();
        initData();
        initEvents();
        if (visibleToUser) {
            loadCityList();
        }
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        super.setBroadcastFilter(filter);
        // These actions must match the ones onReceive checks, or those branches never run.
        filter.addAction("action_main_page_double_click");
        filter.addAction("action_tdup_cityduation");
        filter.addAction("action_change_region");
    }
    private HashMap<String, Integer> durationMap;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        // Becoming visible after the view exists reloads the current page without resetting it.
        if (isVisibleToUser && viewCreated) {
            loadCityList();
        }
        if (isVisibleToUser) {
            if (isVisibleToUser) {
                // Marks the start of a visible period for the duration counting in onReceive.
                startTime = System.currentTimeMillis();
            } else {
                startTime = System.currentTimeMillis() - startTime;
                if (durationMap != null) {
                    int time = durationMap.get("Live_Nearby_01");
                    int liveduration = time > 0 ? time + (int) startTime / 1000 : (int) startTime / 1000;
                    durationMap.put("Live_Nearby_01", liveduration);
                }
            }
        }
    }
}
