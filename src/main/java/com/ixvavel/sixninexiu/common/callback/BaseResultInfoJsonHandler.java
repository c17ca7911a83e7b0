/*
 * Parses async-http-client replies into BaseResultInfo with Gson and passes the outcome to Kotlin
 * function objects. parseResponse turns the raw text into the bean. onSuccess sends a bean with
 * code 200 to the success function and routes anything else, with the raw text, to the failure
 * function. onFailure passes only the status code and the throwable's message.
 */
package com.ixvavel.sixninexiu.common.callback;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;

import cz.msebera.android.httpclient.Header;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BaseResultInfoJsonHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {

    final Function1 successCallback;
    final Function2 failureCallback;

    BaseResultInfoJsonHandler(Function1 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    protected BaseResultInfo parseResponse(@Nullable String rawJsonData, boolean isFailure) {
        // A new Gson instance is built for each parse, so no parser state is carried between
        // responses.
        Gson gson = new GsonBuilder().create();
        BaseResultInfo entity = null;
        try {
            // A null rawJsonData makes Gson return null, which onSuccess then routes to the
            // failure function.
            entity = gson.fromJson(rawJsonData, BaseResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // Rethrows with a retry message, keeping the original exception as the cause.
            throw new JsonSyntaxException("数据解析异常，请重试", e);
        }
        return entity;
    }

    @Override
    public void onFailure(int statusCode, @Nullable Header[] headers, @Nullable Throwable throwable, @Nullable String s, @Nullable BaseResultInfo baseResultInfo) {
        if (failureCallback != null) {
            // The raw body and any parsed bean are ignored here; a null throwable yields a null
            // message.
            failureCallback.invoke(statusCode, throwable != null ? throwable.getMessage() : null);
        }
    }

    @Override
    public void onSuccess(int statusCode, @Nullable Header[] headers, @Nullable String s, @Nullable BaseResultInfo baseResultInfo) {
        if (baseResultInfo != null && baseResultInfo.getCode() == 200) {
            successCallback.invoke(baseResultInfo);
        } else {
            if (failureCallback != null) {
                failureCallback.invoke(statusCode, s);
            }
        }
    }


}
