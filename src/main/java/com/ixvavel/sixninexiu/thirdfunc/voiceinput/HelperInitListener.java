/*
 * Reports the outcome of starting VoiceInputHelper's recognizer: a zero code does nothing, and any
 * other code shows a failure message over the helper's activity and logs the code.
 */
package com.ixvavel.sixninexiu.thirdfunc.voiceinput;

import com.iflytek.cloud.InitListener;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

/** VoiceInputHelper's recognizer start: a nonzero code is reported, the recognizer is kept. */
class HelperInitListener implements InitListener {
    final VoiceInputHelper helper;

    HelperInitListener(VoiceInputHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onInit(int code) {
        if (code != 0) {
            ToastUtil2.showMessage(helper.activity, "语音输入初始化失败");
            LogUtil.print("语音输入初始化失败，错误码：" + code);
        }
    }
}
