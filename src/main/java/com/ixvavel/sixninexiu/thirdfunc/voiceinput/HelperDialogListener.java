/*
 * Passes each result piece and its last flag from VoiceInputHelper's recognizer dialog back to the
 * helper unchanged, and shows any error as a toast over the helper's activity.
 */
package com.ixvavel.sixninexiu.thirdfunc.voiceinput;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

/** Results of VoiceInputHelper's dialog go to the helper, which joins them; errors are shown. */
class HelperDialogListener implements RecognizerDialogListener {
    final VoiceInputHelper helper;

    HelperDialogListener(VoiceInputHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResult(RecognizerResult results, boolean isLast) {
        helper.handleResult(results, isLast);
    }

    @Override
    public void onError(SpeechError error) {
        // The toast is the only report of the error, and nothing is retried.
        ToastUtil2.showToast(helper.activity, error.getPlainDescription(false));
    }
}
