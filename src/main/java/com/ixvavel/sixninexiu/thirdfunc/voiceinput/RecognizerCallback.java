/*
 * Listens to a recognition session started by the touch handler and turns its events into
 * controller updates. It sends state codes to the controller's callback, starts and stops the wave
 * animation, and forwards results and errors to the controller's dialog listener, which merges or
 * reports them.
 */
package com.ixvavel.sixninexiu.thirdfunc.voiceinput;

import android.os.Bundle;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.LogUtil;

class RecognizerCallback implements RecognizerListener {
    final VoiceInputController controller;

    RecognizerCallback(VoiceInputController controller) {
        this.controller = controller;
    }

    @Override
    public void onVolumeChanged(int i, byte[] bytes) {
        if (controller.callback != null)
            controller.callback.onStateChanged(1, i);
        LogUtil.log("XFHelper", "当前正在说话 : 音量大小为 >> " + i);
    }

    @Override
    public void onBeginOfSpeech() {
        controller.waveView.startWave();
        // State 0 marks the start of speech, right after the wave animation starts.
        if (controller.callback != null)
            controller.callback.onStateChanged(0, 0);
        LogUtil.log("XFHelper", "开始说话 ++++++");


    }

    @Override
    public void onEndOfSpeech() {
        LogUtil.log("XFHelper", "结束说话 ++++++");

    }

    @Override
    public void onResult(RecognizerResult recognizerResult, boolean b) {
        if (controller.callback != null)
            controller.callback.onStateChanged(2, 0);
        controller.waveView.stopWave();
        LogUtil.log("XFHelper", "结束说话 000 ++++++");
        // Results reach handleResult through dialogListener, so merging by sn and the final clear
        // happen in the controller, not here.
        if (controller.dialogListener != null)
            controller.dialogListener.onResult(recognizerResult, b);

    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {

    }

    @Override
    public void onError(SpeechError speechError) {

        if (controller.dialogListener != null)
            controller.dialogListener.onError(speechError);
        // The error is forwarded first. Codes from 20001 up to but not including 20004 also show a
        // network-error toast.
        if (speechError.getErrorCode() >= 20001 && speechError.getErrorCode() < 20004) {
            ToastUtil2.showToast(controller.activity, "网络异常");
        }
    }
}
