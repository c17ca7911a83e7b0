/*
 * Reports a failed recognizer creation: any nonzero init code shows a failure message in the
 * controller's activity and logs the code, and zero does nothing.
 */
package com.ixvavel.sixninexiu.thirdfunc.voiceinput;

import com.iflytek.cloud.InitListener;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.LogUtil;

class SpeechInitListener implements InitListener {
    final VoiceInputController controller;

    SpeechInitListener(VoiceInputController controller) {
        this.controller = controller;
    }

    @Override
    public void onInit(int code) {
        if (code != 0) {
            ToastUtil2.showMessage(controller.activity, "语音输入初始化失败");
            LogUtil.print("语音输入初始化失败，错误码：" + code);
        }
    }
}
