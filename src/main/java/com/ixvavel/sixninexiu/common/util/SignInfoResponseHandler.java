/*
 * Turns the sign-info answer into one call on the SignInfoCallback: onSuccess with the parsed
 * bean, or onFailure for a bad code, missing data, a parse error or a network failure. With no
 * callback, nothing happens.
 */
package com.ixvavel.sixninexiu.common.util;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.bean.SignInfoNew;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/** Answer of the sign-info request: code 200 with data gives the parsed SignInfoNew. */
class SignInfoResponseHandler extends TextHttpResponseHandler {
    final SignUtil signUtil;
    final SignUtil.SignInfoCallback callback;

    SignInfoResponseHandler(SignUtil signUtil, SignUtil.SignInfoCallback callback) {
        this.signUtil = signUtil;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (callback == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(responseString);
            // Both are needed: a 200 whose data is missing or not an object counts as a failure.
            if (json.optInt("code") == 200 && json.optJSONObject("data") != null) {
                // The whole response text, envelope included, is parsed into SignInfoNew, not just
                // the data object.
                callback.onSuccess(new Gson().fromJson(responseString, SignInfoNew.class));
                return;
            }
        } catch (Exception e) {
            // A Gson parse error is caught here too and ends in onFailure.
            e.printStackTrace();
        }
        callback.onFailure();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        if (callback != null) {
            callback.onFailure();
        }
    }
}
