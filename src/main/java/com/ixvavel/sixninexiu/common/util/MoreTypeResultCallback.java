/*
 * Adapts a ResponseCallback for MoreTypeResultInfo to two Kotlin function callbacks. A 200 status
 * with parsed data goes to successCallback; any other success outcome, and every failure, goes to
 * failureCallback with the status code and text, when that callback is set.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.MoreTypeResultInfo;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MoreTypeResultCallback extends ResponseCallback<MoreTypeResultInfo> {
    final Function1 successCallback;
    final Function2 failureCallback;

    MoreTypeResultCallback(Function1 function1, Function2 function2) {
        this.successCallback = function1;
        this.failureCallback = function2;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String url, @Nullable String responseString, @Nullable MoreTypeResultInfo responseData) {
        // successCallback is invoked without a null check, so it must be supplied; failureCallback
        // may be null.
        if (statusCode == 200 && responseData != null) {
            this.successCallback.invoke(responseData);
        } else if (this.failureCallback != null) {
            Function2 function2 = this.failureCallback;
            Integer valueOf = Integer.valueOf(statusCode);
            function2.invoke(valueOf, responseString);
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String errorMsg) {
        if (this.failureCallback != null) {
            this.failureCallback.invoke(Integer.valueOf(statusCode), errorMsg);
        }
    }
}
