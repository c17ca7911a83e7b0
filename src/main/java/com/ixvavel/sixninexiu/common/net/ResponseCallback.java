package com.ixvavel.sixninexiu.common.net;

import org.json.JSONObject;

/**
 * okhttp callback that parses the whole answer into T. onSuccess gets the answer's own code (the
 * envelope's "code"; the HTTP status when the body has none), the raw body, the envelope's message
 * and the bean (null when the body is not a T). onFailure gets a non-2xx status with its body, or
 * -1 when no answer came.
 */
public abstract class ResponseCallback<T> extends OkCallback {

    public abstract void onSuccess(int statusCode, String responseString, String message, T bean);

    public abstract void onFailure(int statusCode, String errorMsg);

    @Override
    void deliver(int status, String body) {
        JSONObject envelope = Json.envelope(body);
        T bean = Json.bean(body, Json.typeArgument(this, ResponseCallback.class));
        int code = envelope == null ? status : envelope.optInt("code", status);
        onSuccess(code, body, envelope == null ? null : envelope.optString("message"), bean);
    }

    @Override
    void fail(int status, String message) {
        onFailure(status, message);
    }
}
