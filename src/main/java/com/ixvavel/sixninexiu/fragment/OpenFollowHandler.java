/*
 * Handles the server's answer to the open-follow request. On code 200 it asks the fragment to
 * reload its follow list, passing on whether the user pulled to refresh. Otherwise it shows the
 * server's message and ends the refresh animation; a network failure just ends the animation. A
 * success that arrives after the fragment has lost its activity is ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/** Answer of AttentionFragment.requestOpenFollow: once following is open, the list is loaded again. */
class OpenFollowHandler extends TextHttpResponseHandler {
    private final AttentionFragment fragment;
    private final boolean manualRefresh;

    OpenFollowHandler(AttentionFragment fragment, boolean manualRefresh) {
        this.fragment = fragment;
        this.manualRefresh = manualRefresh;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String body) {
        if (fragment.getActivity() == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(body);
            // optInt gives 0 when "code" is missing, so a body without it counts as a failure and
            // its message is shown.
            if (json.optInt("code") == 200) {
                fragment.loadFollowList(manualRefresh);
            } else {
                ToastUtil2.showToast(fragment.getActivity(), json.optString("message"));
                if (fragment.refreshLayout != null) {
                    fragment.refreshLayout.refreshComplete();
                }
            }
        } catch (Exception e) {
            // A body that is not valid JSON ends the refresh without any message.
            fragment.refreshLayout.refreshComplete();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.refreshComplete();
        }
    }
}
