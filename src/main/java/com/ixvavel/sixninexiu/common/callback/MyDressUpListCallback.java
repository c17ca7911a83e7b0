/*
 * Delivers the user's own dress-up items to two Kotlin function callbacks. Only a parsed result
 * whose envelope code is 200 reaches successCallback, with its data list; a null result, another
 * code or a transport failure goes to failureCallback.
 */
package com.ixvavel.sixninexiu.common.callback;

import com.ixvavel.sixninexiu.bean.DressUpGoods;
import com.ixvavel.sixninexiu.bean.StoreResult;
import java.util.List;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The user's own dress-up items of one type: the list reaches success on code 200.
 */
public final class MyDressUpListCallback extends ResponseCallback<StoreResult<List<DressUpGoods>>> {

    final Function1 successCallback;
    final Function2 failureCallback;

    /**
     * Package-private, so only code in this package builds it; failureCallback may be null.
     */
    MyDressUpListCallback(Function1 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String responseString, @Nullable StoreResult<List<DressUpGoods>> result) {
        // The HTTP status alone is not enough: a body with code 403 sent over HTTP 200 yields
        // failureCallback(200, raw body).
        if (result != null && result.getCode() == 200) {
            successCallback.invoke(result.getData());
        } else {
            if (failureCallback != null) {
                failureCallback.invoke(statusCode, responseString);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String error_msg) {
        // Transport failures take the same nullable failure path as a rejected envelope.
        if (failureCallback != null) {
            failureCallback.invoke(statusCode, error_msg);
        }
    }
}
