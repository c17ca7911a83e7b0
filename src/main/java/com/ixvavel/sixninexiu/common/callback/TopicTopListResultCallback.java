/*
 * Converts TopicTopListBean results into Kotlin function calls. A parsed bean with code 200 goes
 * to the success function as is. A null bean or another code sends the status code and raw reply
 * to the failure function. onFailure sends the status code and error message. A null failure
 * function drops both.
 */
package com.ixvavel.sixninexiu.common.callback;

import com.ixvavel.sixninexiu.bean.TopicTopListBean;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TopicTopListResultCallback extends ResponseCallback<TopicTopListBean> {

    final Function1 successCallback;
    final Function2 failureCallback;

    TopicTopListResultCallback(Function1 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String responseString, @Nullable TopicTopListBean topicTopListBean) {
        // Example: status 200 but body code 0 counts as failure.
        if (topicTopListBean != null && topicTopListBean.getCode() == 200) {
            successCallback.invoke(topicTopListBean);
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
