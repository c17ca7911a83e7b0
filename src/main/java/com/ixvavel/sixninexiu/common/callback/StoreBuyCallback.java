/*
 * Turns StoreBuyResultBean replies into Kotlin function calls. The whole bean goes to the success
 * function when its code is 200. The failure function takes three arguments: status code, text and
 * headers. The headers argument is null when the call comes from onFailure rather than from a
 * non-200 body.
 */
package com.ixvavel.sixninexiu.common.callback;

import com.ixvavel.sixninexiu.bean.StoreBuyResultBean;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class StoreBuyCallback extends ResponseCallback<StoreBuyResultBean> {

    final Function1 successCallback;
    final Function3 failureCallback;

    StoreBuyCallback(Function1 successCallback, Function3 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String responseString, @Nullable StoreBuyResultBean storeBuyResultBean) {
        if (storeBuyResultBean != null && storeBuyResultBean.getCode() == 200) {
            // Passes the wrapper itself, not getData(), so the caller gets the bean exactly as
            // parsed.
            successCallback.invoke(storeBuyResultBean);
        } else {
            if (failureCallback != null) {
                failureCallback.invoke(statusCode, responseString, headers);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String error_msg) {
        if (failureCallback != null) {
            failureCallback.invoke(statusCode, error_msg, null);
        }
    }
}
