package com.ixvavel.sixninexiu.common.net;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * loopj handler that parses the whole answer into T: onSuccess gets the HTTP status, the raw body
 * and the bean (null when the body is not a T); onFailure a non-2xx status with its body, or
 * status 0 with the error when no answer came.
 */
public abstract class JsonResponseHandler<T> extends TextHttpResponseHandler {

    public abstract void onSuccess(int statusCode, String responseString, T bean);

    public abstract void onFailure(int statusCode, String msg);

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        onSuccess(statusCode, responseString, Json.<T>bean(responseString, Json.typeArgument(this, JsonResponseHandler.class)));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onFailure(statusCode, responseString != null ? responseString : String.valueOf(throwable));
    }
}
