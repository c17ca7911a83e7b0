/*
 * Adapts StoreBeautyNumberResultBean replies to a one-argument success function and a
 * three-argument failure function. Code 200 hands the bean's data to the success function.
 * Otherwise the failure function gets the status code, the raw text and the headers string.
 * onFailure has no headers, so it fills the third slot with null.
 */
package com.ixvavel.sixninexiu.common.callback;

import com.ixvavel.sixninexiu.bean.StoreBeautyNumberResultBean;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class StoreBeautyNumberCallback extends ResponseCallback<StoreBeautyNumberResultBean> {

    final Function1 successCallback;
    final Function3 failureCallback;

    StoreBeautyNumberCallback(Function1 successCallback, Function3 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String responseString, @Nullable StoreBeautyNumberResultBean storeBuyResultBean) {
        if (storeBuyResultBean != null && storeBuyResultBean.getCode() == 200) {
            successCallback.invoke(storeBuyResultBean.getData());
        } else {
            if (failureCallback != null) {
                // Argument order is status, body text, headers.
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
