/*
 * Adapts a JsonResponseHandler for TopicTopListBean to Kotlin function objects. This onSuccess
 * receives no raw body text, so a reply that is null or lacks code 200 sends the headers string to
 * the failure function as its second argument. onFailure sends the error message instead.
 */
package com.ixvavel.sixninexiu.common.callback;

import com.ixvavel.sixninexiu.bean.TopicTopListBean;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TopicTopListEntityCallback extends JsonResponseHandler<TopicTopListBean> {

    final Function1 successCallback;
    final Function2 failureCallback;

    TopicTopListEntityCallback(Function1 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable TopicTopListBean topicTopListBean) {
        if (topicTopListBean != null && topicTopListBean.getCode() == 200) {
            // The bean is passed whole; its data is not checked for null.
            successCallback.invoke(topicTopListBean);
        } else {
            if (failureCallback != null) {
                failureCallback.invoke(statusCode, headers);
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
