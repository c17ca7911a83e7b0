/*
 * Maps BaseResultInfo responses onto a success function and an optional failure function. The
 * success function receives the parsed bean when its code is 200. Every other outcome reaches the
 * failure function as a status code plus text: the raw response body from onSuccess, or the error
 * message from onFailure.
 */
package com.ixvavel.sixninexiu.common.callback;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BaseResultInfoCallbackAlt extends ResponseCallback<BaseResultInfo> {

    final Function1 successCallback;
    final Function2 failureCallback;

    BaseResultInfoCallbackAlt(Function1 successCallback, Function2 failureCallback) {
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
            successCallback.invoke(baseResultInfo);
        } else {
            // Skipped entirely if no failure function was supplied.
            if (failureCallback != null) {
                failureCallback.invoke(statusCode, responseString);
            }
        }
    }


}
