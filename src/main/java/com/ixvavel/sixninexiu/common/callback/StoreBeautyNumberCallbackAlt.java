/*
 * Sends the outcome of a StoreBeautyNumberResultBean reply to Kotlin function objects. A reply
 * with code 200 yields its data to the success function. A reply with any other code, or a null
 * one, calls the three-argument failure function with status, raw text and headers; onFailure
 * calls it with status, error message and null.
 */
package com.ixvavel.sixninexiu.common.callback;

import com.ixvavel.sixninexiu.bean.StoreBeautyNumberResultBean;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class StoreBeautyNumberCallbackAlt extends ResponseCallback<StoreBeautyNumberResultBean> {

    final Function1 successCallback;
    final Function3 failureCallback;

    StoreBeautyNumberCallbackAlt(Function1 successCallback, Function3 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String responseString, @Nullable StoreBeautyNumberResultBean storeBuyResultBean) {
        if (storeBuyResultBean != null && storeBuyResultBean.getCode() == 200) {
            successCallback.invoke(storeBuyResultBean.getData());
        } else {
            if (failureCallback != null) {
                failureCallback.invoke(statusCode, responseString, headers);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String error_msg) {
        if (failureCallback != null) {
            // A failure function given here must accept a null third argument.
            failureCallback.invoke(statusCode, error_msg, null);
        }
    }
}
