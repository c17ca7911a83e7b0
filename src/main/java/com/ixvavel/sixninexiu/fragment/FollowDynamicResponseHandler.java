/*
 * Turns the JSON reply of a request for the followed-anchors activity feed into list updates on
 * the owning fragment, reading and writing its views, dynamics list, adapter and page counter
 * directly. parseResponse runs first and yields a DynamicResultInfo or null, and the library then
 * hands that object to onSuccess or onFailure. Both callbacks end the refresh and load-more
 * animations before anything else, then pick a list, empty or error state.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.DynamicListAdapter2;
import com.ixvavel.sixninexiu.bean.DynamicResultInfo;
import com.ixvavel.sixninexiu.common.util.ListStateUtil;
import com.ixvavel.sixninexiu.common.util.NetworkUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

class FollowDynamicResponseHandler extends BaseJsonHttpResponseHandler<DynamicResultInfo> {
    final AttentionDynamicFragment owner;

    FollowDynamicResponseHandler(AttentionDynamicFragment attentionDynamicFragment) {
        super();
        owner = attentionDynamicFragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
                          DynamicResultInfo response) {
        if (owner.noDataView != null) {
            owner.noDataView.setVisibility(View.GONE);
        }
        // Both finish calls run whatever the outcome, so a pull-to-refresh or load-more gesture
        // always ends here even when the body is unusable.
        if (owner.refreshLayout != null) {
            owner.refreshLayout.finishRefresh();
            owner.refreshLayout.finishLoadMore(true);
        }
        // A null response, as parseResponse returns for malformed JSON, or any code other than 200
        // goes to the else branch; a 200 with null data changes nothing beyond hiding the empty
        // view above.
        if (response != null && response.getCode() == 200) {
            if (response.getData() != null) {
                // An empty list on the first load (page 0) shows the empty view with a fixed
                // message, hides the login button and removes the text's click listener; on later
                // pages only the toast and state update run.
                if (response.getData().size() == 0) {
                    //如果是加载更多，没有更多数据，提示页面
                    if (owner.page == 0) {
                        if (owner.noDataText != null) {
                            owner.noDataText.setText("暂无关注主播的动态");
                        }
                        if (owner.noDataView != null) {
                            owner.noDataView.setVisibility(View.VISIBLE);
                        }
                        if (owner.loginButton != null) {
                            owner.loginButton.setVisibility(View.GONE);
                        }
                        if (owner.noDataText != null) {
                            owner.noDataText.setOnClickListener(null);
                        }
                    }
                    ToastUtil2.show(owner.getActivity(), "暂没有更多数据");
                    // Passing false tells the state helper this request brought no items.
                    ListStateUtil.updateState(owner.stateView, owner.dynamics, false);
                } else {
                    ListStateUtil.updateState(owner.stateView, owner.dynamics, true);
                    //逻辑判断是否第一页
                    if (owner.page == 0) {
                        // Page 0 marks a first load: the list is replaced rather than appended, a
                        // new adapter is bound and page becomes 1; each later non-empty page
                        // appends and adds 1, so three successful loads go 0 → 1 → 2 → 3.
                        owner.page = 1;
                        owner.dynamics.clear();
                        owner.dynamics.addAll(response.getData());
                        owner.adapter = new DynamicListAdapter2(owner.getActivity(), owner.dynamics, owner.dataManager, true, false);
                        if (owner.listView != null) {
                            owner.listView.setAdapter(owner.adapter);
                        }
                    } else {
                        //第n页，数据则加进去
                        owner.dynamics.addAll(response.getData());
                        if (owner.adapter != null) {
                            owner.adapter.notifyDataSetChanged();
                            // The counter advances only when an adapter exists to show the
                            // appended items.
                            owner.page += 1;
                        }
                    }
                }
            }
        } else {
            ListStateUtil.updateState(owner.stateView, owner.dynamics, false);
        }
    }

    @Override
    protected DynamicResultInfo parseResponse(String rawJsonData, boolean isFailure) {
        new GsonBuilder();
        Gson gson = new Gson();
        DynamicResultInfo response = null;
        try {
            // A malformed body throws JsonSyntaxException, which is caught so the method returns
            // null and the user sees a retry toast instead of a crash.
            response = gson.fromJson(rawJsonData, DynamicResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ToastUtil2.show(owner.getActivity(), "数据解析异常，请重试");
        }
        return response;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, DynamicResultInfo response) {
        if (owner.refreshLayout != null) {
            owner.refreshLayout.finishRefresh();
            owner.refreshLayout.finishLoadMore(true);
        }
        // Without a state view there is nothing to switch, so the connectivity check is skipped.
        if (owner.stateView == null) {
            return;
        }
        // The error shown depends on connectivity: a load-failed state when the network is up,
        // otherwise a short toast plus a no-network state; isAdded keeps a detached fragment from
        // being updated.
        if (NetworkUtil.isNetworkAvailable()) {
            if (owner.stateView != null && owner.isAdded()) {
                owner.stateView.showLoadFailed();
            }
        } else {
            ToastUtil2.showShort(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
            if (owner.stateView != null && owner.isAdded()) {
                owner.stateView.showNoNetwork();
            }
        }
    }
}
