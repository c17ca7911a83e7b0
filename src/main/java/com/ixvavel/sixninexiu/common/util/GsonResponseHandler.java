/*
 * Connects loopj's JSON response handler to RequestManager. Every response body, on success or on
 * failure, is parsed with Gson into the class given at construction. The parsed object and the raw
 * text then go to RequestManager.handleResult together with the caller's RequestCallback2.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/** gson parse response for api */
class GsonResponseHandler extends BaseJsonHttpResponseHandler {
    final RequestManager.RequestCallback2 callback;
    final Class type;


    GsonResponseHandler(RequestManager.RequestCallback2 requestCallback2, Class cls) {
        this.callback = requestCallback2;
        this.type = cls;
    }

    @Override
    public void onFailure(int i, Header[] headerArr, Throwable th, String str, Object obj) {
        // An empty failure body has nothing to interpret, so the callback only receives error();
        // otherwise the raw text still goes through handleResult, with no parsed object.
        if (TextUtils.isEmpty(str)) {
            this.callback.error();
        } else {
            RequestManager.handleResult(null, str, this.callback);
        }
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, String str, Object obj) {
        RequestManager.handleResult(obj, str, this.callback);
    }

    /**
     * The failure flag is ignored, so failure bodies are parsed into the same class. A malformed
     * body is logged and becomes null instead of failing the request.
     */
    @Override
    protected Object parseResponse(String str, boolean z) throws Throwable {
        Object obj;
        Gson gson = new GsonBuilder().create();
        try {
            obj = gson.fromJson(str, this.type);
        } catch (JsonSyntaxException e) {
            LogUtil.print("数据解析出错" + e);
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }
}
