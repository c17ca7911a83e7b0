/*
 * Turns the sign-in answer into one call on the SignInCallback: onSuccess with the message for
 * code 200, and onFailure for any other code, an unparsable body or a network failure. With no
 * callback, nothing happens.
 */
package com.ixvavel.sixninexiu.common.util;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/** Answer of the sign-in request: code 200 passes the server's message on, anything else fails. */
class SignInResponseHandler extends TextHttpResponseHandler {
    final SignUtil signUtil;
    final SignUtil.SignInCallback callback;

    SignInResponseHandler(SignUtil signUtil, SignUtil.SignInCallback callback) {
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
            // optInt also accepts the code sent as the string "200"; a missing code reads as 0 and
            // fails.
            if (json.optInt("code") == 200) {
                callback.onSuccess(json.optString("message"));
                // Returning here keeps the onFailure call below from following a success.
                return;
            }
        } catch (Exception e) {
            // A parse error is only logged and then falls through to onFailure.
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
