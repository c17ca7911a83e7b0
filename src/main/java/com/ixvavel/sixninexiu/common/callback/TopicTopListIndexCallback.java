/*
 * Delivers TopicTopListBean outcomes to two Kotlin function objects. Success requires only a
 * non-null bean with code 200, which is then passed whole; its data content is not checked.
 * Anything else, including onFailure calls, goes to the failure function with the status code and
 * a text, unless that function is null.
 */
package com.ixvavel.sixninexiu.common.callback;

import com.ixvavel.sixninexiu.bean.TopicTopListBean;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TopicTopListIndexCallback extends ResponseCallback<TopicTopListBean> {

    final Function1 successCallback;
    final Function2 failureCallback;

    TopicTopListIndexCallback(Function1 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String responseString, @Nullable TopicTopListBean topicTopListBean) {
        if (topicTopListBean != null && topicTopListBean.getCode() == 200) {
            successCallback.invoke(topicTopListBean);
        } else {
            if (failureCallback != null) {
                // responseString here is the raw reply, which may be null.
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
