/*
 * Adapts TopicDynamicListBean replies to Kotlin function objects. The success function gets the
 * whole bean, but only when the bean is non-null, has code 200 and carries non-null data. Other
 * replies, and onFailure calls, reach the optional failure function with the status code and the
 * raw text or the error message.
 */
package com.ixvavel.sixninexiu.common.callback;

import com.ixvavel.sixninexiu.bean.TopicDynamicListBean;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TopicDynamicListCallback extends ResponseCallback<TopicDynamicListBean> {

    final Function1 successCallback;
    final Function2 failureCallback;

    TopicDynamicListCallback(Function1 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String responseString, @Nullable TopicDynamicListBean topicDynamicListBean) {
        // Example: code 200 with null data is routed to the failure function with the reply's
        // status code.
        if (topicDynamicListBean != null&& topicDynamicListBean.getCode()==200&& topicDynamicListBean.getData()!=null) {
            successCallback.invoke(topicDynamicListBean);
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
