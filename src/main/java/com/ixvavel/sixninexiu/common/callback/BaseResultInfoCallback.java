/*
 * Bridges ResponseCallback results for BaseResultInfo to two Kotlin function objects. A non-null
 * parsed body with code 200 is handed to the success function as the bean itself. A null body,
 * another code, or an onFailure call reaches the failure function with the status code and either
 * the raw response text or the error message.
 */
package com.ixvavel.sixninexiu.common.callback;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BaseResultInfoCallback extends ResponseCallback<BaseResultInfo> {

    final Function1 successCallback;
    final Function2 failureCallback;

    BaseResultInfoCallback(Function1 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onFailure(int statusCode, @Nullable String error_msg) {
        if (failureCallback != null) {
            failureCallback.invoke(statusCode, error_msg);
        }
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String responseString, @Nullable BaseResultInfo baseResultInfo) {
        if (baseResultInfo != null && baseResultInfo.getCode() == 200) {
            // The whole bean is passed, so the caller reads its fields directly.
            successCallback.invoke(baseResultInfo);
        } else {
            if (failureCallback != null) {
                failureCallback.invoke(statusCode, responseString);
            }
        }
    }


}
