/*
 * Extracts the first item from a StoreBuyResultBean reply and hands it to a Kotlin success
 * function. Success needs a non-null bean, code 200 and a non-empty data list. Anything short of
 * that, or an onFailure call, invokes the three-argument failure function with status code, text
 * and headers, with headers null on the onFailure path.
 */
package com.ixvavel.sixninexiu.common.callback;

import com.ixvavel.sixninexiu.bean.StoreBuyResultBean;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class StoreBuyFirstCallback extends ResponseCallback<StoreBuyResultBean> {

    final Function1 successCallback;
    final Function3 failureCallback;

    StoreBuyFirstCallback(Function1 successCallback, Function3 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String responseString, @Nullable StoreBuyResultBean storeBuyResultBean) {
        // Example: code 200 with an empty data list fails here, so get(0) is never reached on an
        // empty list.
        if (storeBuyResultBean != null && storeBuyResultBean.getCode() == 200 && !(storeBuyResultBean.getData() == null || storeBuyResultBean.getData().isEmpty())) {
            successCallback.invoke(storeBuyResultBean.getData().get(0));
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
