/*
 * ResponseCallback for a request whose reply is a StoreResult holding a list of DressUpTab. It
 * routes the reply to one of two Kotlin function objects. A parsed result with code 200 passes its
 * data to successCallback. Any other code, a null result or a transport failure calls
 * failureCallback with the status code and a text, when failureCallback is set.
 */
package com.ixvavel.sixninexiu.common.callback;

import com.ixvavel.sixninexiu.bean.DressUpTab;
import com.ixvavel.sixninexiu.bean.StoreResult;
import java.util.List;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The dress-up tabs (head frame, car, badge, bubble …): the list reaches success on code 200.
 */
public final class DressUpTabsCallback extends ResponseCallback<StoreResult<List<DressUpTab>>> {

    /**
     * Raw function types: success takes one argument, failure takes (status, text).
     */
    final Function1 successCallback;
    final Function2 failureCallback;

    /**
     * The constructor is package-private, so instances are made only within this package.
     */
    DressUpTabsCallback(Function1 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String responseString, @Nullable StoreResult<List<DressUpTab>> result) {
        // On a non-200 code, failure receives the responseString argument, not the result's own
        // message.
        if (result != null && result.getCode() == 200) {
            // successCallback must be non-null; only failureCallback is optional.
            successCallback.invoke(result.getData());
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
