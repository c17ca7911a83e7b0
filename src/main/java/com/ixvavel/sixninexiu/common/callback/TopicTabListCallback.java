/*
 * Connects TopicTabListBean replies to Kotlin function objects. A non-null bean with code 200 is
 * passed whole to the success function, without checking its data. Other codes, null beans and
 * onFailure calls go to the failure function, if present, as a status code plus text.
 */
package com.ixvavel.sixninexiu.common.callback;

import com.ixvavel.sixninexiu.bean.TopicTabListBean;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TopicTabListCallback extends ResponseCallback<TopicTabListBean> {

    final Function1 successCallback;
    final Function2 failureCallback;

    TopicTabListCallback(Function1 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String responseString, @Nullable TopicTabListBean topicTabListBeans) {
        if (topicTabListBeans != null && topicTabListBeans.getCode() == 200) {
            successCallback.invoke(topicTabListBeans);
        } else {
            if (failureCallback != null) {
                // On this path the text is the raw response body, not an error message.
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
