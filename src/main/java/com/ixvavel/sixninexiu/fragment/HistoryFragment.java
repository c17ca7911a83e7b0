/*
 * Shows the user's watch history. onCreateView builds the view once and sends a history request to
 * the server, and the response, load-more and pull-to-refresh helpers are each given this
 * fragment. The page, hasMore and anchor list fields are package-visible state shared with those
 * helpers. The fragment also listens for the main tab position broadcast and closes its activity
 * when one arrives carrying a position.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.thinkingdata.android.ScreenAutoTracker;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.HistoryAdapter;
import com.ixvavel.sixninexiu.bean.ReadAnchorInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.NetworkClient;
import com.ixvavel.sixninexiu.common.util.ListStateUtil;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HistoryFragment extends BaseFragment2 implements StateView.OnRefreshListener, ScreenAutoTracker {
    private HistoryAdapter adapter;
    private HistoryAdapter.Listener adapterListener;
    StateView stateView;
    private View noDataView;
    private TextView noDataText;
    private View rootView;
    private ListView listView;
    PtrClassicFrameLayout refreshLayout;
    private SpannableStringBuilder hintText;
    boolean hasMore = true;
    /**
     * page starts at 1, and onRefreshView resets it to 1 before reloading.
     */
    int page = 1;
    List<ReadAnchorInfo> anchors = new ArrayList();
    List<ReadAnchorInfo> cachedAnchors = new ArrayList();

    /**
     * Returns the entrance page id and name for analytics, or null if building the JSON fails.
     */
    public JSONObject getTrackProperties() {
        try {
            JSONObject the_page_id = new JSONObject();
            the_page_id.put("entrance_page_id", "Live-05");
            the_page_id.put("entrance_page_name", "直播_历史观看");
            return the_page_id;
        } catch (Exception e) {
            return null;
        }
    }

    public void onReceive(String action, int tag, Bundle bundle) {
        // getInt yields -1 when the bundle has no position, so only a broadcast that carries a
        // position finishes the activity. getActivity is checked because the fragment may already
        // be detached.
        if ("act_set_main_tab_position".equals(action) && bundle.getInt("position", -1) != -1 && getActivity() != null) {
            getActivity().finish();
        }
    }

    public boolean registerReceiver() {
        return true;
    }

    public void setBroadcastFilter(IntentFilter filter) {
        filter.addAction("act_set_main_tab_position");
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept when the view is recreated, so the layout is inflated and bound only
        // once. initData, however, runs on every onCreateView and sends a new history request each
        // time.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.ns_subscribe_layout, null);
            bindViews(this.rootView, inflater);
        }
        initData();
        return this.rootView;
    }

    private void initData() {
        requestHistory(false);
    }

    public void onDestroyView() {
        super.onDestroyView();
        // The same rootView is returned by the next onCreateView, and a view can have only one
        // parent, so it is detached from its old container here.
        ViewGroup parent = (ViewGroup) this.rootView.getParent();
        if (parent != null) {
            parent.removeView(this.rootView);
        }
    }

    public void onResume() {
        super.onResume();
    }

    public void onPause() {
        super.onPause();
    }

    private void bindViews(View rootView, LayoutInflater inflater) {
        this.noDataView = this.rootView.findViewById(com.ixvavel.miyu.R.id.no_data);
        this.noDataText = (TextView) this.noDataView.findViewById(R.id.no_data_text);
        this.stateView = (StateView) rootView.findViewById(com.ixvavel.miyu.R.id.sv_state_view);
        View v = rootView.findViewById(R.id.title_bar);
        TextView textTitle = (TextView) rootView.findViewById(androidx.media.R.id.title);
        v.setVisibility(View.VISIBLE);
        textTitle.setText("观看历史");
        rootView.findViewById(R.id.line_shadow).setVisibility(View.VISIBLE);
        this.refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(com.ixvavel.miyu.R.id.ptrpFrameLayout);
        this.listView = (ListView) rootView.findViewById(R.id.subscribe_list);
        this.stateView.setOnRefreshListener(this);
        // Both load more and auto load more are enabled; HistoryLoadMoreListener and
        // HistoryPtrHandler each receive this fragment.
        this.refreshLayout.setLoadMoreEnable(true);
        this.refreshLayout.setAutoLoadMoreEnable(true);
        this.refreshLayout.setOnLoadMoreListener(new HistoryLoadMoreListener(this));
        this.refreshLayout.setPtrHandler(new HistoryPtrHandler(this));
        rootView.findViewById(com.ixvavel.miyu.R.id.left_btn).setOnClickListener(new HistoryBackClickListener(this));
    }

    public void onRefreshView() {
        // A retry from the state view starts over at page 1 and reloads with the more flag set to
        // false.
        this.page = 1;
        requestHistory(false);
    }

    void showList(List<ReadAnchorInfo> anchors, boolean isMore) {
        if (getActivity() != null) {
            // On a null or empty list with no logged-in user, a login hint is shown, and tapping
            // it runs LoginRedirectClickListener. With a logged-in user nothing changes, and the
            // current list stays on screen.
            if (anchors == null || anchors.size() == 0) {
                if (AppGlobals.currentUser == null) {
                    this.noDataView.setVisibility(View.VISIBLE);
                    this.hintText = new SpannableStringBuilder("暂无浏览信息，请登录");
                    // The span covers indices 7 to 10, the last three characters of the
                    // ten-character hint, and colors them with public_selece_textcolor. Flag 17 is
                    // SPAN_INCLUSIVE_EXCLUSIVE.
                    this.hintText.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.public_selece_textcolor)), 7, 10, 17);
                    this.noDataText.setText(this.hintText);
                    this.noDataView.setOnClickListener(new LoginRedirectClickListener(this));
                    return;
                }
                return;
            }
            this.noDataView.setVisibility(View.GONE);
            // The first non-empty list creates the adapter and attaches adapterListener, so
            // setAdapterListener must be called before then for the listener to apply. Later lists
            // replace the adapter data and refresh the view.
            if (this.adapter == null) {
                this.adapter = new HistoryAdapter(anchors, this.rootView.getContext());
                this.listView.setAdapter(this.adapter);
                this.adapter.setListener(this.adapterListener);
                return;
            }
            Log.e("RRRRRR", " setData list = " + anchors.size() + "   page" + this.page);
            this.adapter.setData(anchors);
            this.adapter.notifyDataSetChanged();
        }
    }

    void requestHistory(Boolean isMore) {
        // The state view is updated from the current anchors list before the request goes out.
        ListStateUtil.showState(this.stateView, this.anchors);
        NetworkClient mClient = NetworkClient.getInstance();
        // URL encoding is switched off on the client returned by getInstance before the GET. Later
        // requests made through that same client therefore also run with encoding off.
        mClient.setURLEncodingEnabled(false);
        // The request params are empty, and isMore is handed to HistoryResponseHandler along with
        // this fragment.
        mClient.get("https://api.liveapp.example/channel/mobileuser/getHistoryList", new NSRequestParams(), new HistoryResponseHandler(this, isMore));
    }

    public void updateSubscribe(int anchorId, boolean isSubscribe) {
        // An adapter must already exist. Only the first item whose artistuid matches gets the new
        // subscribe flag, and the list is redrawn only when a match is found.
        List<ReadAnchorInfo> _anchors = this.adapter.getItems();
        for (ReadAnchorInfo readAnchorInfo : _anchors) {
            if (readAnchorInfo.getArtistuid() == anchorId) {
                readAnchorInfo.setIssubscribe(isSubscribe);
                this.adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    public void setAdapterListener(HistoryAdapter.Listener listener) {
        this.adapterListener = listener;
    }

    @Override
    public String getFragmentTag() {
        return "个人中心历史";
    }

    @Override
    public String getScreenUrl() {
        return null;
    }
}
