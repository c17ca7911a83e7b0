package com.ixvavel.sixninexiu.common.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * okhttp side of the okhttp callback types: reads the answer on okhttp's thread and hands it to
 * the main thread, a 2xx answer to {@link #deliver}, anything else to {@link #fail}
 * (status -1 when no answer came).
 */
abstract class OkCallback implements Callback {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Override
    public void onFailure(Call call, IOException e) {
        MAIN.post(() -> fail(-1, String.valueOf(e.getMessage())));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        int status = response.code();
        ResponseBody responseBody = response.body();
        String body;
        try {
            body = responseBody == null ? "" : responseBody.string();
        } catch (IOException e) {
            MAIN.post(() -> fail(-1, String.valueOf(e.getMessage())));
            return;
        }
        if (response.isSuccessful()) {
            MAIN.post(() -> deliver(status, body));
        } else {
            MAIN.post(() -> fail(status, body.isEmpty() ? response.message() : body));
        }
    }

    abstract void deliver(int status, String body);

    abstract void fail(int status, String message);
}
