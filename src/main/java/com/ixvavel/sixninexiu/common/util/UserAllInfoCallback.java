package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Answer of tim/getUserAllInfo for the single receiver of a multi-voice room's gift: the follow
 * button shows only while the user does not follow the receiver yet (data.is_follow 1).
 */
class UserAllInfoCallback extends TextHttpResponseHandler {
    final GiftPanel panel;

    UserAllInfoCallback(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (responseString == null || panel.attentionButton == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(responseString);
            JSONObject data = json.optJSONObject("data");
            if (json.optInt("code") != 200 || data == null) {
                return;
            }
            panel.attentionButton.setVisibility(data.optInt("is_follow") == 1 ? View.INVISIBLE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }
}
