/*
 * Handles the logout request's text response by parsing the body as JSON and branching on its
 * code. Codes 200 and 5201 both finish the logout through RoomNavigator; any other code shows the
 * server's message as a toast. A null body or a network failure does nothing.
 */
package com.ixvavel.sixninexiu.tencentim;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注销登录状态
 */
class LogoutResponseHandler extends TextHttpResponseHandler {
    final ImManager wrapper;

    LogoutResponseHandler(ImManager wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        if (s != null) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                // optString returns an empty string for a missing code, so such a response takes
                // the toast branch with an empty message.
                String code = jsonObject.optString("code");
                if (code.equals("200")) {
                    RoomNavigator.finishLogout();
                } else if (code.equals("5201")){
                    RoomNavigator.finishLogout();
                } else {
                    RoomNavigator.showToast(jsonObject.optString("message"));
                }
            } catch (JSONException e) {
                // A body that is not valid JSON shows a generic failure toast instead.
                e.printStackTrace();
                RoomNavigator.showToast("注销失败");
            }
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
    }
}
