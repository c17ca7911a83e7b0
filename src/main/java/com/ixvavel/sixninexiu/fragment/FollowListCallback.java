/*
 * Parses a page of followed anchors into AttentionAnchorFragment's shared anchors list and
 * adapter, and drives its refresh layout and state view. An answer that cannot be used is handed
 * to onFailure, so both paths end the same way.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvavel.sixninexiu.bean.AttentionAnchorBean;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * A page of AttentionAnchorFragment's followed anchors: a refresh replaces the list, a later page is
 * added; the page number moves on after each page that came.
 */
class FollowListCallback extends TextHttpResponseHandler {
    private final AttentionAnchorFragment fragment;
    private final boolean refresh;

    FollowListCallback(AttentionAnchorFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String body) {
        // Both the pull spinner and the load-more spinner stop, whichever one started the request.
        fragment.refreshLayout.finishRefresh();
        fragment.refreshLayout.finishLoadMore();
        List<AttentionAnchorBean.AnchorInfo> page = null;
        try {
            JSONObject json = new JSONObject(body);
            JSONArray data = json.optJSONArray("data");
            // page stays null when the code is not 200, when data is missing, or when parsing
            // throws.
            if (json.optInt("code") == 200 && data != null) {
                page = new Gson().fromJson(data.toString(), new TypeToken<List<AttentionAnchorBean.AnchorInfo>>() { }.getType());
            }
        } catch (Exception e) {
            page = null;
        }
        if (page == null) {
            onFailure(statusCode, headers, body, null);
            return;
        }
        // Only a refresh drops the rows already shown.
        if (refresh) {
            fragment.anchors.clear();
        }
        fragment.anchors.addAll(page);
        // The counter moves on even after an empty page. That page also sets no-more-data, so
        // load-more stops there.
        fragment.page++;
        fragment.refreshLayout.setNoMoreData(page.isEmpty());
        fragment.adapter.notifyDataSetChanged();
        if (fragment.anchors.isEmpty()) {
            fragment.showEmptyState();
        } else if (fragment.stateView != null) {
            fragment.stateView.showContent();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
        fragment.refreshLayout.finishRefresh();
        fragment.refreshLayout.finishLoadMore();
        // Old rows stay visible after a failed load; the error view shows only when nothing is
        // listed.
        if (fragment.anchors.isEmpty() && fragment.stateView != null) {
            fragment.stateView.showError();
        }
    }
}
