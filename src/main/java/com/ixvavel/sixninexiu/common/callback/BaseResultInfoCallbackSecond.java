/*
 * Delivers BaseResultInfo outcomes to Kotlin function objects. onFailure forwards the status code
 * and error message. onSuccess checks the parsed bean and forwards it only when its code is 200;
 * otherwise it treats the reply as a failure and passes on its raw text.
 */
package com.ixvavel.sixninexiu.common.callback;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BaseResultInfoCallbackSecond extends ResponseCallback<BaseResultInfo> {

    final Function1 successCallback;
    final Function2 failureCallback;

    BaseResultInfoCallbackSecond(Function1 successCallback, Function2 failureCallback) {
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
        // Example: HTTP 200 with body code 401 fails this check and goes to the failure function
        // with status 200.
        if (baseResultInfo != null && baseResultInfo.getCode() == 200) {
            successCallback.invoke(baseResultInfo);
        } else {
            if (failureCallback != null) {
                failureCallback.invoke(statusCode, responseString);
            }
        }
    }


}
