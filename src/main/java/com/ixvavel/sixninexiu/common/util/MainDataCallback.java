/*
 * Sends the home page's main data answer to one of two Kotlin functions. A 200 status with data
 * goes to the success function. Any other answer, or a request failure, goes to the failure
 * function with the status, the message and a ban (or null) read from the raw body.
 */
package com.ixvavel.sixninexiu.common.util;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.bean.BanUniversalBean;
import com.ixvavel.sixninexiu.bean.MoreTypeResultInfo;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Answer of the home page's main data request. A refused answer whose data describes a ban
 * (it has "banReason") hands that ban to the failure function as its third argument.
 */
public final class MainDataCallback extends ResponseCallback<MoreTypeResultInfo> {
    final Function1 successCallback;
    final Function3 failureCallback;

    MainDataCallback(Function1 successCallback, Function3 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String responseString, @Nullable String message, @Nullable MoreTypeResultInfo data) {
        // Both a non-200 status and null data count as failure, even though the request itself
        // came back.
        if (statusCode == 200 && data != null) {
            successCallback.invoke(data);
        } else if (failureCallback != null) {
            // The ban is parsed from the raw response text, not from the typed data.
            failureCallback.invoke(statusCode, message, banOf(responseString));
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String errorMsg) {
        // A failed request never carries a ban; its third argument is always null.
        if (failureCallback != null) {
            failureCallback.invoke(statusCode, errorMsg, null);
        }
    }

    private static BanUniversalBean banOf(String body) {
        try {
            // A null or unparseable body, a missing "data" object, or one without "banReason" all
            // give null; any exception is swallowed.
            JSONObject data = new JSONObject(body).optJSONObject("data");
            if (data != null && data.has("banReason")) {
                // The whole data object, not only banReason, is mapped into the bean.
                return new Gson().fromJson(data.toString(), BanUniversalBean.class);
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
