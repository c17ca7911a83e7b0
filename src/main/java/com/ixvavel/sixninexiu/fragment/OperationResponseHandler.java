/*
 * Handles the text response of an operation request: it shows a toast for the outcome and, only
 * when the JSON body carries code 200, tells the ActivityHost through onOperationResult(true, 0).
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class OperationResponseHandler extends TextHttpResponseHandler {
    OperationResponseHandler(ActivityHost gameCenterFragment) {
        super();
        this.gameCenterFragment = gameCenterFragment;
    }

    final ActivityHost gameCenterFragment;

    @Override
    public void onFailure(int statusCode, Header[] headerArray, String responseString, Throwable throwable) {
        // Any transport or HTTP failure gives the same generic toast, whatever the status or body.
        ToastUtil2.show(AppGlobals.appContext, "操作失败");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headerArray, String responseString) {
        JSONObject json = null;
        try {
            json = new JSONObject(responseString);
            // A body with no "code" key gives no toast and no callback.
            if (json.has("code")) {
                int code = json.optInt("code");
                // optString gives an empty string if "message" is absent.
                String msg = json.optString("message");
                if (code == 200) {
                    ToastUtil2.show(AppGlobals.appContext, "操作成功!");
                    gameCenterFragment.onOperationResult(true, 0);
                } else {
                    if (TextUtils.isEmpty(msg)) {
                        ToastUtil2.show(AppGlobals.appContext, "操作失败");
                    } else {
                        // The server message is appended right after the failure text, with
                        // nothing in between.
                        ToastUtil2.show(AppGlobals.appContext, "操作失败" + msg);
                    }
                }
            }

        } catch (JSONException e) {
            // A body that isn't valid JSON is only logged, so the user sees no toast.
            e.printStackTrace();
        }
    }
}
