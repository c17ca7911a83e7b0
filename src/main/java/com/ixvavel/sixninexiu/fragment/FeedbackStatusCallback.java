package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.common.net.JsonResponseCallback;

import org.json.JSONObject;

/**
 * Answer of getFeedbackStatus: data.status 1 means the user may leave online feedback, so the
 * "在线反馈" entry shows (while the help index page is shown); the status is kept in pendingCount.
 */
class FeedbackStatusCallback extends JsonResponseCallback<Object> {
    final ServiceHelperFragment fragment;

    FeedbackStatusCallback(ServiceHelperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, Object bean) {
        try {
            JSONObject json = new JSONObject(responseString);
            if (json.optInt("code") != 200 || json.optJSONObject("data") == null) {
                return;
            }
            fragment.pendingCount = json.optJSONObject("data").optInt("status");
        } catch (Exception e) {
            return;
        }
        if (fragment.rightTextView != null && fragment.selectedIndex == 0) {
            fragment.rightTextView.setVisibility(fragment.pendingCount == 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onFailure(int statusCode, String msg) {
    }
}
