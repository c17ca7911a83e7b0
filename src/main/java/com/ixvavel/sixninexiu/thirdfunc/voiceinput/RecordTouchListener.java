/*
 * Implements press-to-talk on the controller's touch view. Pressing starts a listening session on
 * the controller's recognizer with its recognizerListener, and lifting or cancelling the touch
 * stops the session and the wave animation. Every event is consumed, so the view does no further
 * handling of these touches.
 */
package com.ixvavel.sixninexiu.thirdfunc.voiceinput;

import android.os.SystemClock;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.SpeechError;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.LogUtil;

class RecordTouchListener implements View.OnTouchListener {
    final VoiceInputController controller;

    RecordTouchListener(VoiceInputController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // The press time is stored before the null check, so it is set even when no
                // recognizer exists.
                controller.touchDownTime = SystemClock.currentThreadTimeMillis();
                int ret;
                if (controller.recognizer == null) {
                    ToastUtil2.showToast(controller.activity, "语音输入初始化失败!");
                    // Returning true still consumes the press, so the later up event calls
                    // stopRecording, which returns early when recognizer is null.
                    return true;
                }
                controller.recognizer.setParameter("msc.skin", "default");
                ret = controller.recognizer.startListening(controller.recognizerListener);

                // A non-success start code is logged with the detailed description and shown in a
                // toast with the short one. The tracking event below is still recorded either way.
                if (ret != ErrorCode.SUCCESS) {
                    LogUtil.log("RRRRRR", "ErrorCode = " + Html.fromHtml(new SpeechError(ret).getHtmlDescription(true)).toString());
                    ToastUtil2.showToast(controller.activity, Html.fromHtml(new SpeechError(ret).getHtmlDescription(false)).toString());
                }
                LogUtil.print("开始录制");
                EventTracker.onEvent("999052");
            }
            break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                controller.stopRecording();
                LogUtil.print("录制截止");
                controller.waveView.stopWave();
            }
        }
        return true;
    }
}
