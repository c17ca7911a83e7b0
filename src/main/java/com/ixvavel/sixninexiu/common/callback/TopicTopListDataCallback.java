/*
 * Routes TopicTopListBean replies to Kotlin function objects and requires non-null data for
 * success. A bean with code 200 and data present goes whole to the success function. A missing
 * bean, another code, null data or an onFailure call reaches the failure function with the status
 * code and text.
 */
package com.ixvavel.sixninexiu.common.callback;

import com.ixvavel.sixninexiu.bean.TopicTopListBean;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TopicTopListDataCallback extends ResponseCallback<TopicTopListBean> {

    final Function1 successCallback;
    final Function2 failureCallback;

    TopicTopListDataCallback(Function1 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String responseString, @Nullable TopicTopListBean topicTopListBean) {
        // Conditions are evaluated left to right, so getCode() and getData() are called only on a
        // non-null bean.
        if (topicTopListBean != null && topicTopListBean.getCode() == 200 && topicTopListBean.getData() != null) {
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
