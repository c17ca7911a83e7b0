/*
 * ResponseCallback for a request whose reply is a BaseResultInfo. It hands the whole parsed result
 * to successCallback when its code is 200. Otherwise, and on a transport failure, it calls
 * failureCallback with the status code and a text, if failureCallback is set.
 */
package com.ixvavel.sixninexiu.common.callback;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The answer to a beauty-number change: the whole answer reaches success on code 200.
 */
public final class EditAccountIdCallback extends ResponseCallback<BaseResultInfo> {

    /**
     * Raw function types: success takes the result, failure takes (status, text).
     */
    final Function1 successCallback;
    final Function2 failureCallback;

    /**
     * The constructor is package-private, so only this package creates instances.
     */
    EditAccountIdCallback(Function1 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String responseString, @Nullable BaseResultInfo result) {
        // A null result or any code other than 200 goes to failure with the responseString
        // argument.
        if (result != null && result.getCode() == 200) {
            // successCallback must be non-null; only failureCallback is optional.
            successCallback.invoke(result);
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
