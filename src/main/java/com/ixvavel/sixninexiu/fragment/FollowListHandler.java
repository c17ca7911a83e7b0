/*
 * Fills AttentionFragment's followList and anchorList with the same anchors from the follow-list
 * answer, then sets the grid, the state view and the header parts. hasLoaded keeps an error screen
 * from replacing a grid that has already loaded once.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * Answer of AttentionFragment.loadFollowList: the followed anchors fill the grid; the head shows the
 * sign-in prompt for a signed-out user and the empty note when no one is followed.
 */
class FollowListHandler extends TextHttpResponseHandler {
    private final AttentionFragment fragment;
    private final boolean manualRefresh;

    FollowListHandler(AttentionFragment fragment, boolean manualRefresh) {
        this.fragment = fragment;
        this.manualRefresh = manualRefresh;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String body) {
        // Stops the pull spinner on every answer, whether it can be used or not.
        fragment.refreshLayout.refreshComplete();
        List<AnchorInfo> list = null;
        try {
            JSONObject json = new JSONObject(body);
            JSONArray data = json.optJSONArray("data");
            if (json.optInt("code") == 200 && data != null) {
                list = new Gson().fromJson(data.toString(), new TypeToken<List<AnchorInfo>>() { }.getType());
            }
        } catch (Exception e) {
            list = null;
        }
        if (list == null) {
            // Once a list has loaded, a failed reload leaves it on screen instead of showing the
            // error view.
            if (!fragment.hasLoaded) {
                fragment.stateView.showError();
            }
            return;
        }
        fragment.hasLoaded = true;
        fragment.stateView.showContent();
        // Both lists are cleared and refilled, so each answer replaces what they held.
        fragment.followList.clear();
        fragment.followList.addAll(list);
        fragment.anchorList.clear();
        fragment.anchorList.addAll(list);
        fragment.adapter.notifyDataSetChanged();
        // The head depends on sign-in. A signed-out user sees the sign-in prompt and never the
        // empty note; a signed-in user with zero anchors sees the empty note.
        fragment.loginLayout.setVisibility(AppGlobals.currentUser == null ? View.VISIBLE : View.GONE);
        fragment.noDataLayout.setVisibility(list.isEmpty() && AppGlobals.currentUser != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
        fragment.refreshLayout.refreshComplete();
        // Same rule as for an unusable answer: the error view shows only before the first
        // successful load.
        if (!fragment.hasLoaded) {
            fragment.stateView.showError();
        }
    }
}
