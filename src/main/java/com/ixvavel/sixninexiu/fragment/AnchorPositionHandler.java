/*
 * Handles the HTTP response for one page of nearby anchors. parseResponse turns the JSON body into
 * AnchorPositionInfo with Gson. onSuccess then merges the entries into the static
 * NearbyFragment.nearbyList, switches the fragment's state view, refreshes its adapter and decides
 * whether load-more stays on. The fragment's page and pageSize fields drive the paging. A failure
 * only ends the refresh.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.AnchorPositionInfo;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

class AnchorPositionHandler extends BaseJsonHttpResponseHandler<AnchorPositionInfo> {
    final NearbyFragment fragment;

    AnchorPositionHandler(NearbyFragment outerInstance) {
        this.fragment = outerInstance;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Returns null for malformed JSON after showing a parse-error toast, and onSuccess treats that
     * null as its own case.
     */
    @Override
    protected AnchorPositionInfo parseResponse(String str, boolean z) {
        LogUtil.log("CityFragment", "rawJsonData" + str);
        AnchorPositionInfo anchorPositionInfo = null;
        Gson gson = new GsonBuilder().create();
        try {
            anchorPositionInfo = gson.fromJson(str, AnchorPositionInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ToastUtil2.showToast(fragment.getActivity(), "数据解析异常，请重试");
        }
        return anchorPositionInfo;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headerArr, String str, AnchorPositionInfo anchorPositionInfo) {
        // Page 0 is a fresh load, so the shared list is emptied before anything is added, while
        // later pages append.
        if (this.fragment.page == 0) {
            NearbyFragment.nearbyList.clear();
        }
        boolean z = false;
        // A null result, null or empty data, or a detached fragment all land here. Only a null
        // result keeps load-more enabled, and any non-null result shows the empty message instead.
        if (anchorPositionInfo == null || anchorPositionInfo.getData() == null || anchorPositionInfo.getData().size() <= 0 || this.fragment.getActivity() == null) {
            if (anchorPositionInfo == null) {
                z = true;
                fragment.finishRefresh();
            } else {
                fragment.finishRefresh();
                fragment.stateView.showEmpty("当前没有开播的主播");
            }
        } else {
            // A full page means more may follow. For example, with pageSize 20, 20 items keep
            // load-more on and 15 items turn it off.
            if (anchorPositionInfo.getData().size() == fragment.pageSize) {
                z = true;
            }
            NearbyFragment.nearbyList.addAll(anchorPositionInfo.getData());
            fragment.finishRefresh();
            fragment.stateView.showContent();
        }
        if (this.fragment.adapter != null) {
            this.fragment.adapter.notifyDataSetChanged();
        }
        fragment.refreshLayout.setEnableLoadMore(z);
    }

    /**
     * Leaves the list and the load-more setting as they were and only stops the refresh indicator.
     */
    @Override
    public void onFailure(int statusCode, Header[] headerArr, Throwable th, String str, AnchorPositionInfo anchorPositionInfo) {
        th.printStackTrace();
        fragment.finishRefresh();
    }
}
