package com.ixvavel.sixninexiu.common.net;

/**
 * okhttp callback that parses the whole answer into T: onSuccess gets the HTTP status, the raw
 * body and the bean (null when the body is not a T); onFailure a non-2xx status with its body, or
 * -1 when no answer came.
 */
public abstract class JsonResponseCallback<T> extends OkCallback {

    public abstract void onSuccess(int statusCode, String responseString, T bean);

    public abstract void onFailure(int statusCode, String msg);

    @Override
    void deliver(int status, String body) {
        onSuccess(status, body, Json.<T>bean(body, Json.typeArgument(this, JsonResponseCallback.class)));
    }

    @Override
    void fail(int status, String message) {
        onFailure(status, message);
    }
}
