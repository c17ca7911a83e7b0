/*
 * Turns BaseBean responses into calls on two Kotlin function objects: a success function and a
 * failure function taking a status code and a message. A parsed body with code 200 is success.
 * Anything else, including a null body or an onFailure call, goes to the failure function, which
 * is skipped when it is null.
 */
package com.ixvavel.sixninexiu.common.callback;

import com.ixvavel.sixninexiu.bean.BaseBean;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BaseBeanCallback extends ResponseCallback<BaseBean> {

    final Function1 successCallback;
    final Function2 failureCallback;

    BaseBeanCallback(Function1 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String responseString, @Nullable BaseBean baseBean) {
        if (baseBean != null && baseBean.getCode() == 200) {
            // Passes the raw responseString, not the parsed bean.
            successCallback.invoke(responseString);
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
