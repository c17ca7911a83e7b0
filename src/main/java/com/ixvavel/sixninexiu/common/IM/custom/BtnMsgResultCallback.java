/*
 * Handles the server reply to a button-message action by marking the message and redrawing its
 * button.
 */
package com.ixvavel.sixninexiu.common.IM.custom;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

class BtnMsgResultCallback implements ApiCallbacks.ResultListener {
    final BtnMsgHolder outer;
    final MessageInfo info;

    BtnMsgResultCallback(BtnMsgHolder $outer, MessageInfo info) {
        this.outer = $outer;
        this.info = info;
    }

    @Override
    public void getData(int statusCode, String msg) {
        // Only 200 sets the custom int to 1; the server message is shown as a toast for every code
        // whenever it is not empty.
        if (statusCode == 200) {
            this.info.setCustomInt(1);
            this.outer.updateButtonState(this.info);
        }

        if (!TextUtils.isEmpty(msg)) {
            ToastUtil2.show(msg);
        }

    }

}
