/*
 * Relays recognizer-dialog callbacks to a VoiceInputController: results go to its handleResult,
 * and errors go to its callback as text.
 */
package com.ixvavel.sixninexiu.thirdfunc.voiceinput;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.ixvavel.sixninexiu.common.util.LogUtil;

class DialogResultListener implements RecognizerDialogListener {
    final VoiceInputController controller;

    DialogResultListener(VoiceInputController controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(RecognizerResult results, boolean isLast) {
        // The isLast flag passes through unchanged, because the controller uses it to decide when
        // to clear its buffered segments.
        controller.handleResult(results, isLast);
    }

    /**
     * 识别回调错误.
     */
    @Override
    public void onError(SpeechError error) {
        LogUtil.log("RRRRRR", "Error = " + error.getPlainDescription(true));
        // The log gets the detailed description (true) and the callback gets the short one
        // (false). Nothing is reported when no callback is set.
        if (controller.callback != null) {
            controller.callback.onError(error.getPlainDescription(false));
        }
    }
}
