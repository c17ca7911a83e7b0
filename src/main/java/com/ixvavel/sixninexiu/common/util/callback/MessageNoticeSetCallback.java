/*
 * Forwards the data of a notice-setting response to MessageNoticeListener when the parsed result's
 * code is 200. It passes null for other codes, for a null result and for request failures. Each
 * path checks the listener for null first, so a handler built without a listener simply drops the
 * outcome.
 */
package com.ixvavel.sixninexiu.common.util.callback;

import com.ixvavel.sixninexiu.bean.MessageNoticeSetBean;
import com.ixvavel.sixninexiu.common.net.JsonResponseCallback;

class MessageNoticeSetCallback extends JsonResponseCallback<MessageNoticeSetBean> {
    final ApiCallbacks.MessageNoticeListener callback;
    final AnchorRequestManager owner;


    MessageNoticeSetCallback(AnchorRequestManager owner, ApiCallbacks.MessageNoticeListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, MessageNoticeSetBean result) {
        if (result != null && result.getCode() == 200) {
            if (callback != null)
                callback.onNoticeSetResult(result.getData());
        } else {
            if (callback != null)
                callback.onNoticeSetResult(null);
        }
    }

    @Override
    public void onFailure(int statusCode, String throwable) {
        if (callback != null)
            callback.onNoticeSetResult(null);
    }
}
