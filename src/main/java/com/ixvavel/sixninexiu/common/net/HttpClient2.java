/*
 * Holds one shared loopj AsyncHttpClient. get and post pass the URL through Backend.map before
 * handing it on. request, sendRequest and fetch are aliases for the form post, and the last two
 * methods change settings on the underlying client.
 */
package com.ixvavel.sixninexiu.common.net;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

/**
 * The loopj (android-async-http) client. Callbacks come back on the looper of the calling
 * thread. request / sendRequest / fetch post a form, as post does. NSAsyncHttpClient,
 * NetworkClient, HttpHelper and HttpRequestClient are this client under other names.
 */
public class HttpClient2 {
    private static HttpClient2 instance;
    /**
     * Each HttpClient2 object owns its own AsyncHttpClient. Subclasses with their own singletons
     * therefore get separate clients, and setTimeout or setURLEncodingEnabled affect only the
     * instance they are called on.
     */
    private final AsyncHttpClient client = new AsyncHttpClient();

    public static synchronized HttpClient2 getInstance() {
        if (instance == null) {
            instance = new HttpClient2();
        }
        return instance;
    }

    public RequestHandle get(String url, RequestParams params, ResponseHandlerInterface handler) {
        // Backend.map returns the URL unchanged unless its backend property is set.
        return client.get(Backend.map(url), params, handler);
    }

    public RequestHandle post(String url, RequestParams params, ResponseHandlerInterface handler) {
        return client.post(Backend.map(url), params, handler);
    }

    public RequestHandle post(String url, ResponseHandlerInterface handler) {
        // Sends the form post with null params.
        return post(url, null, handler);
    }

    public RequestHandle request(String url, RequestParams params, ResponseHandlerInterface handler) {
        return post(url, params, handler);
    }

    public RequestHandle sendRequest(String url, RequestParams params, ResponseHandlerInterface handler) {
        return post(url, params, handler);
    }

    public RequestHandle fetch(String url, RequestParams params, ResponseHandlerInterface handler) {
        return post(url, params, handler);
    }

    /**
     * Applies to every later request made through this instance's client.
     */
    public void setURLEncodingEnabled(boolean enabled) {
        client.setURLEncodingEnabled(enabled);
    }

    public void setTimeout(int timeout) {
        client.setTimeout(timeout);
    }
}
