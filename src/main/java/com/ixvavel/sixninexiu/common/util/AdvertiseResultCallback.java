/*
 * Adapts a ResponseCallback to two function callbacks. A 200 code with non-null data goes to the
 * success function; anything else goes to the optional failure function with the code and a text.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.AdvertiseResultInfo;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AdvertiseResultCallback extends ResponseCallback<AdvertiseResultInfo> {
    final Function1 successCallback;
    final Function2 failureCallback;

    /**
     * successCallback is invoked without a null check, so it must not be null; failureCallback may
     * be null.
     */
    AdvertiseResultCallback(Function1 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int code, @Nullable String msg, @Nullable String detail, @Nullable AdvertiseResultInfo data) {
        // A 200 code with null data counts as a failure, and the failure function gets the detail
        // text, not msg.
        if (code == 200 && data != null) {
            this.successCallback.invoke(data);
        } else {
            Function2 failure = this.failureCallback;
            if (failure != null) {
                failure.invoke(code, detail);
            }

        }
    }

    @Override
    public void onFailure(int code, @Nullable String s) {
        Function2 failure = this.failureCallback;
        if (failure != null) {
            failure.invoke(code, s);
        }

    }
}
