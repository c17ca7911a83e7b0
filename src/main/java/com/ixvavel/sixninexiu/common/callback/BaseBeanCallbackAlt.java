/*
 * Routes BaseBean responses to one of two Kotlin function objects. Only a non-null body whose code
 * is 200 reaches the success function. An HTTP 200 whose body code is 500, for example, is treated
 * as failure, and the failure function then gets the status code and the raw text.
 */
package com.ixvavel.sixninexiu.common.callback;

import com.ixvavel.sixninexiu.bean.BaseBean;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BaseBeanCallbackAlt extends ResponseCallback<BaseBean> {

    final Function1 successCallback;
    final Function2 failureCallback;

    BaseBeanCallbackAlt(Function1 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String responseString, @Nullable BaseBean baseBean) {
        if (baseBean != null && baseBean.getCode() == 200) {
            successCallback.invoke(responseString);
        } else {
            // A null failure function means the error is dropped without any call.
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
