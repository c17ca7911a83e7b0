/*
 * Receives the server's answer to an auto-reply report for one IM message. On success it sets that
 * message's custom int to 1, the value SayHiMessageCallback checks to skip messages already
 * reported; failures are only logged.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import com.ixvavel.sixninexiu.bean.BaseBean;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;
import com.tencent.imsdk.TIMMessage;

class AutoReplyReportCallback extends ResponseCallback<BaseBean> {
    private final TIMMessage message;
    private final ChatDetailFragment chatFragment;

    AutoReplyReportCallback(ChatDetailFragment chatFragment, TIMMessage message) {
        this.chatFragment = chatFragment;
        this.message = message;
    }

    @Override
    public void onSuccess(int statusCode, String result, String url, BaseBean data) {
        LogUtil.log("自动回复上报成功");
        message.setCustomInt(1);
    }

    @Override
    public void onFailure(int statusCode, String msg) {
        LogUtil.log("自动回复上报失败");
    }
}
