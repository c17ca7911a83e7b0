/*
 * Checks the reply to a live-room heartbeat request for MBPlayLiveFragment and shows a close
 * dialog when the server reports a problem. Failures are only logged, and an empty body is
 * ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import com.ixvavel.sixninexiu.common.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class HeartBeatResponseHandler extends TextHttpResponseHandler {

    final MBPlayLiveFragment fragment;

    HeartBeatResponseHandler(MBPlayLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int i, Header[] headers, String res, Throwable throwable) {
        LogUtil.debug("onFailure responseString = " + res);
        Log.e("RRRRRR", "keepHeartBeating() onFailure== " + res);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String res) {
        LogUtil.debug("onSuccess responseString = " + res);
        if (TextUtils.isEmpty(res)) return;
        try {
            JSONObject json = new JSONObject(res);
            int code = json.optInt("code");
            String message = json.optString("message");
            // Codes 5201 and 5202 expect a data object. They store its uid in the fragment's
            // giftUid and show a fixed close message. Any other code except 200 shows the server's
            // message instead, and both branches pass false to showCloseDialog.
            if (code == 5202 || code == 5201) {
                JSONObject data = json.optJSONObject("data");
                fragment.giftUid = data.optString("uid");
                fragment.showCloseDialog("该房间被封禁", false);
            } else if (code != 200) {
                fragment.showCloseDialog(message, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
