package com.ixvavel.sixninexiu.common.net;

import android.content.Context;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * loopj handler that opens the envelope: code 200 goes to onResponseSuccess with the whole
 * object, another code to onFailure with the message; a body that is not JSON, or no 2xx answer,
 * goes to onError.
 */
public abstract class ApiResponseHandler extends TextHttpResponseHandler {
    protected final Context context;

    public ApiResponseHandler(Context context) {
        this.context = context;
    }

    public abstract void onResponseSuccess(JSONObject json);

    public abstract void onFailure(int code, String msg);

    public abstract void onError(Throwable throwable, String msg);

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        JSONObject json;
        try {
            json = new JSONObject(responseString);
        } catch (JSONException e) {
            onError(e, responseString);
            return;
        }
        if (json.optInt("code") == 200) {
            onResponseSuccess(json);
        } else {
            onFailure(json.optInt("code"), json.optString("message"));
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onError(throwable, responseString != null ? responseString : String.valueOf(throwable.getMessage()));
    }
}
