package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.HomeTagInfo;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Answer of the home tag list request. A good answer is kept as the cached tag JSON (which
 * HomeHotHelper.loadCachedTagList reads later) and passed on; both functions may be null.
 */
public final class HomeTagCallback extends ResponseCallback<HomeTagInfo> {
    final Function1 successCallback;
    final Function2 failureCallback;

    HomeTagCallback(Function1 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String responseString, @Nullable String message, @Nullable HomeTagInfo data) {
        if (statusCode == 200 && data != null) {
            NineShowOtherHttpManager.getInstance().setCachedHomeTagJson(responseString);
            if (successCallback != null) {
                successCallback.invoke(data);
            }
        } else if (failureCallback != null) {
            failureCallback.invoke(statusCode, message);
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String errorMsg) {
        if (failureCallback != null) {
            failureCallback.invoke(statusCode, errorMsg);
        }
    }
}
