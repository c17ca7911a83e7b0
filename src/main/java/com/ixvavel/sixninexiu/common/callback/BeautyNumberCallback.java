/*
 * Connects BeautyNumberList responses to two Kotlin function objects. When the parsed list has
 * code 200, only its data payload goes to the success function, not the wrapper. A null wrapper,
 * another code, or an onFailure call invokes the failure function, if it exists, with the status
 * code and text.
 */
package com.ixvavel.sixninexiu.common.callback;

import com.ixvavel.sixninexiu.bean.BeautyNumberList;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BeautyNumberCallback extends ResponseCallback<BeautyNumberList> {

    final Function1 successCallback;
    final Function2 failureCallback;

    BeautyNumberCallback(Function1 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String responseString, @Nullable BeautyNumberList beautyNumberList) {
        if (beautyNumberList != null && beautyNumberList.getCode() == 200) {
            // The success function receives whatever getData() returns.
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
