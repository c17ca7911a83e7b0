/*
 * Lists the anchors of one family, identified by the "fid" argument, in a ListView with
 * pull-to-refresh and load-more. onCreateView binds the views, adds a header row, wires the
 * listeners and issues the first request. requestAnchors always asks for page 0 and passes a
 * refresh flag to AnchorRequestCallback. loadPage sends page * 14 and answers through
 * FamilyAnchorPageCallback. Both requests use the shared HttpClient2 instance with URL encoding
 * switched off.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.media.R;

import com.ixvavel.sixninexiu.adapter.AnchorListAdapter2;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.ArrayList;

public class FamilyAnchorFragment extends BaseBroadcastFragment implements StateView.OnRefreshListener {

    PtrClassicFrameLayout refreshLayout;
    AnchorListAdapter2 anchorAdapter;
    ListView listView;
    StateView stateView;

    private TextView titleView;
    private View rootView;
    private HttpClient2 requestClient;
    private String familyId;

    /**
     * Load-more counter; loadPage sends it times 14, so page 2 sends 28. It is not changed in this
     * class.
     */
    int page = 0;
    ArrayList<AnchorInfo> anchors = new ArrayList<AnchorInfo>();

    private static final String TAG = "FamilyAnchorFragment";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        requestClient = HttpClient2.getInstance();
        // The title id comes from the imported androidx.media R, while the other ids use the app's
        // R classes.
        titleView = (TextView) this.rootView.findViewById(R.id.title);
        titleView.setText(getResources().getString(com.ixvavel.sixninexiu.R.string.family_anchor));
        // The arguments must carry "fid" before the view is created, because the first request
        // below uses it right away.
        familyId = getArguments().getString("fid");
        rootView.findViewById(com.ixvavel.sixninexiu.R.id.line_shadow).setVisibility(View.VISIBLE);
        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(com.ixvavel.miyu.R.id.ptrpFrameLayout);
        listView = (ListView) rootView.findViewById(com.ixvavel.miyu.R.id.listview);
        stateView = (StateView) rootView.findViewById(com.ixvavel.miyu.R.id.sv_state_view);
        View titleBottomView = inflater.inflate(com.ixvavel.sixninexiu.R.layout.title_bottom_splite_view_layout, null);
        // The header is added to the list as its first row.
        listView.addHeaderView(titleBottomView);
        stateView.setOnRefreshListener(this);
        refreshLayout.setLoadMoreEnable(true);

        // The first load passes refresh false.
        requestAnchors(false);

        /**
         * 加载更多
         */
        this.refreshLayout.setOnLoadMoreListener(new LoadMoreListener2(this));
        refreshLayout.setPtrHandler(new RefreshBeginHandler2(this));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // rootView is kept in a field, so it is detached from its old parent here. Adding a view
        // that still has a parent to another one would throw.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) parent.removeView(rootView);
    }

    /**
     * 返回Fragment的统计标识
     *
     * @return
     */
    @Override
    public String getFragmentTag() {
        return "家族主播";
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(com.ixvavel.sixninexiu.R.layout.family_anchor_layout, null);
    }

    final void loadPage() {
        requestClient.setURLEncodingEnabled(false);
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("fid", familyId);
        // Sends an offset in steps of 14 rather than the page number; for example, page 3 sends
        // 42.
        requestParams.put("page", page * 14);
        Log.i(TAG, "fid" + familyId + "pageNum" + page);
        requestClient.request("https://api.liveshow.example/family/family/getFamilyAnchors", requestParams, new FamilyAnchorPageCallback(this));
    }


    @Override
    public void onRefreshView() {
        // Retry from the state view reloads from page 0 with refresh true.
        requestAnchors(true);
    }

    final void requestAnchors(boolean refresh) {
        requestClient.setURLEncodingEnabled(false);
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("fid", familyId);
        // Always page 0 here; the page field is only logged.
        requestParams.put("page", "0");
        Log.i(TAG, "fid" + familyId + "pageNum" + page);
        requestClient.request("https://api.liveshow.example/family/family/getFamilyAnchors", requestParams, new AnchorRequestCallback(this, refresh));
    }

}
