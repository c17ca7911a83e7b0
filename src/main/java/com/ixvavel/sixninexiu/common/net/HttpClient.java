/*
 * Wraps one lazily built OkHttpClient whose interceptor passes every request URL through
 * Backend.map before it is sent. get builds a GET with the params appended as a query; post and
 * request build a POST with a form-encoded body. Each one enqueues the call and returns the Call.
 * The overloads that take an okhttputils callback wrap it so its onBefore, parse, onResponse or
 * onError, and onAfter steps run around the okhttp call, with the results posted through
 * OkCallback.MAIN.
 */
package com.ixvavel.sixninexiu.common.net;

import android.os.Handler;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The okhttp client. get sends the params as query, post and request as a form body. Every
 * request of {@link #getClient()} (and of clients built from it) passes {@link Backend#map}.
 */
public class HttpClient {
    /**
     * Content type for the body built from params.encoded().
     */
    private static final MediaType FORM = MediaType.get("application/x-www-form-urlencoded");
    private static HttpClient instance;
    /**
     * Shared by getClient and every send, and built once on first use.
     */
    private static OkHttpClient client;

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    /**
     * Returns the same singleton as getInstance.
     */
    public static HttpClient getNsOkHttpClient() {
        return getInstance();
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            // The interceptor rebuilds each request with its URL rewritten by Backend.map, so
            // clients derived from this one keep the rewrite.
            client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(Backend.map(chain.request().url().toString())).build()))
                    .build();
        }
        return client;
    }

    /** Handler of the main thread, where the callbacks run. */
    public Handler getHandler() {
        // The same handler that adapt posts okhttputils results through.
        return OkCallback.MAIN;
    }

    public Call get(String url, NSRequestParams params, Callback callback) {
        return send(getRequest(url, params), callback);
    }

    public Call post(String url, NSRequestParams params, Callback callback) {
        return send(postRequest(url, params), callback);
    }

    /**
     * An alias: request always sends a form POST.
     */
    public Call request(String url, NSRequestParams params, Callback callback) {
        return post(url, params, callback);
    }

    public Call get(String url, NSRequestParams params, com.zhy.http.okhttp.callback.Callback<?> callback) {
        Request request = getRequest(url, params);
        // adapt is called before send, so the callback's onBefore runs before the call is
        // enqueued.
        return send(request, adapt(request, callback));
    }

    public Call post(String url, NSRequestParams params, com.zhy.http.okhttp.callback.Callback<?> callback) {
        Request request = postRequest(url, params);
        return send(request, adapt(request, callback));
    }

    public Call request(String url, NSRequestParams params, com.zhy.http.okhttp.callback.Callback<?> callback) {
        return post(url, params, callback);
    }

    private static Request getRequest(String url, NSRequestParams params) {
        // Null params give an empty query.
        String query = params == null ? "" : params.encoded();
        // Appends with & when the URL already has a query, so "u?a=1" plus "b=2" gives
        // "u?a=1&b=2"; empty encoded params leave the URL as it is.
        return new Request.Builder().url(query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query).build();
    }

    private static Request postRequest(String url, NSRequestParams params) {
        // Null params still send a POST, with an empty form body.
        RequestBody body = params == null ? new FormBody.Builder().build() : RequestBody.create(FORM, params.encoded());
        return new Request.Builder().url(url).post(body).build();
    }

    private Call send(Request request, Callback callback) {
        Call call = getClient().newCall(request);
        call.enqueue(callback);
        return call;
    }

    /** Runs an okhttputils callback: onBefore now, then onResponse or onError, then onAfter, on the main thread. */
    private static <T> Callback adapt(Request request, com.zhy.http.okhttp.callback.Callback<T> callback) {
        // onBefore runs on the caller's thread, at once, before any network work.
        callback.onBefore(request, 0);
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx response is closed and rethrown as an IOException, so it reaches
                    // fail like a network error.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + response.code());
                    }
                    // Parsing runs on okhttp's thread, and an exception from it also lands in
                    // fail; onResponse and onAfter then run together on the handler.
                    T result = callback.parseNetworkResponse(response, 0);
                    OkCallback.MAIN.post(() -> {
                        callback.onResponse(result, 0);
                        callback.onAfter(0);
                    });
                } catch (Exception e) {
                    fail(call, e);
                }
            }

            private void fail(Call call, Exception e) {
                // onAfter follows onError as well, so it runs after both outcomes.
                OkCallback.MAIN.post(() -> {
                    callback.onError(call, e, 0);
                    callback.onAfter(0);
                });
            }
        };
    }
}
