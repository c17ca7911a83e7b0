/*
 * Unwraps BeautyNumberList responses for Kotlin callers. A parsed reply with code 200 has its data
 * handed to the success function. Every other reply, and every onFailure call, becomes a call to
 * the nullable failure function with the status code and the raw text or the error message.
 */
package com.ixvavel.sixninexiu.common.callback;

import com.ixvavel.sixninexiu.bean.BeautyNumberList;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BeautyNumberListCallback extends ResponseCallback<BeautyNumberList> {

    final Function1 successCallback;
    final Function2 failureCallback;

    BeautyNumberListCallback(Function1 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String responseString, @Nullable BeautyNumberList beautyNumberList) {
        // A null parsed object short-circuits the && before getCode() is called, so a missing body
        // cannot throw here.
        if (beautyNumberList != null && beautyNumberList.getCode() == 200) {
            successCallback.invoke(beautyNumberList.getData());
        } else {
            if (failureCallback != null) {
                failureCallback.invoke(statusCode, responseString);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String error_msg) {
        if (failureCallback != null) {
            failureCallback.invoke(statusCode, error_msg);
        }
    }
}
