package com.ixvavel.sixninexiu.common.net;

import org.json.JSONObject;

/**
 * okhttp callback that parses the whole answer into T. onSuccess gets the HTTP status, the raw
 * body, the envelope's message and the bean (null when the body is not a T); the caller checks
 * the bean's code. onFailure gets a non-2xx status with its body, or -1 when no answer came.
 */
public abstract class ResponseCallback<T> extends OkCallback {

    public abstract void onSuccess(int statusCode, String responseString, String message, T bean);

    public abstract void onFailure(int statusCode, String errorMsg);

    @Override
    void deliver(int status, String body) {
        JSONObject envelope = Json.envelope(body);
        T bean = Json.bean(body, Json.typeArgument(this, ResponseCallback.class));
        onSuccess(status, body, envelope == null ? null : envelope.optString("message"), bean);
    }

    @Override
    void fail(int status, String message) {
        onFailure(status, message);
    }
}
