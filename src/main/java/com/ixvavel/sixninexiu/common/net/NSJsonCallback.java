package com.ixvavel.sixninexiu.common.net;

import org.json.JSONObject;

/**
 * okhttp callback that opens the envelope: code 200 hands its "data" as a T to success with the
 * message; any other code, or no answer, goes to onError. onFinish follows either.
 */
public abstract class NSJsonCallback<T> extends OkCallback {
    private final Class<T> type;

    public NSJsonCallback(Class<T> type) {
        this.type = type;
    }

    public abstract void success(T data, String message);

    public abstract void onError(int code, String message);

    public void onFinish() {
    }

    @Override
    void deliver(int status, String body) {
        JSONObject envelope = Json.envelope(body);
        if (envelope == null) {
            onError(status, body);
        } else if (envelope.optInt("code") == 200) {
            Object data = envelope.opt("data");
            success(data == null ? null : Json.bean(data.toString(), type), envelope.optString("message"));
        } else {
            onError(envelope.optInt("code"), envelope.optString("message"));
        }
        onFinish();
    }

    @Override
    void fail(int status, String message) {
        onError(status, message);
        onFinish();
    }
}
