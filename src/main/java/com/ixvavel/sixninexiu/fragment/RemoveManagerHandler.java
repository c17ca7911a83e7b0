/*
 * Handles the server's answer to an AttentionAnchorFragment manager removal: the reply's code
 * picks the toast text, and only a code of 200 resets the fragment's page and reloads its follow
 * list from the start.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/** Answer of AttentionAnchorFragment's manager removal: the list is loaded again. */
class RemoveManagerHandler extends TextHttpResponseHandler {
    private final AttentionAnchorFragment fragment;

    RemoveManagerHandler(AttentionAnchorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String body) {
        try {
            JSONObject json = new JSONObject(body);
            // A code of 200 shows "已移除"; any other code shows the reply's "message" field, which
            // optString gives as empty text when it is absent.
            ToastUtil2.showToast(fragment.getActivity(), json.optInt("code") == 200 ? "已移除" : json.optString("message"));
            if (json.optInt("code") == 200) {
                fragment.page = 0;
                fragment.loadFollowList(true, 0);
            }
        } catch (Exception e) {
            // Reached when the body is not valid JSON.
            ToastUtil2.showToast(fragment.getActivity(), "操作失败");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
        ToastUtil2.showToast(fragment.getActivity(), "网络异常");
    }
}
