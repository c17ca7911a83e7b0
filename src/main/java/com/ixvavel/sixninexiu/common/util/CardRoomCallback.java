/*
 * Passes the reply of the rooms-using-a-card request to two Kotlin functions: the success function
 * gets the parsed MoreTypeResultInfo, and the failure function gets a status code and a message.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.MoreTypeResultInfo;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Answer of the "rooms using a card" request, passed to HomeHotHelper's functions. */
public final class CardRoomCallback extends ResponseCallback<MoreTypeResultInfo> {
    final Function1 successCallback;
    final Function2 failureCallback;

    CardRoomCallback(Function1 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String responseString, @Nullable String message, @Nullable MoreTypeResultInfo data) {
        // Only status 200 with data counts as success; a 200 with no data, or any other code, goes
        // to the failure function with the server's message.
        if (statusCode == 200 && data != null) {
            successCallback.invoke(data);
        } else if (failureCallback != null) {
            failureCallback.invoke(statusCode, message);
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String errorMsg) {
        // The failure function may be null and is then skipped; the success function is called
        // without such a check.
        if (failureCallback != null) {
            failureCallback.invoke(statusCode, errorMsg);
        }
    }
}
