/*
 * Handles the server's reply to an audience member's request to join the mic on a
 * ScoreBarController.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;

/** 观众申请上麦问题 */
class StatusCallback implements ApiCallbacks.ResultListener {
    final ScoreBarController audioManager;

    StatusCallback(ScoreBarController audioManager2) {
        this.audioManager = audioManager2;
    }

    @Override
    public void getData(int i, String str) {
        // Codes 200, 401 and 402 deselect the apply view, refresh the views and show any non-empty
        // message; every other code is ignored.
        if ((i == 200 || i == 401 || i == 402)) {
            if (audioManager.applyView != null) {
                audioManager.applyView.setSelected(false);
            }
            audioManager.refreshViews();
            if (!TextUtils.isEmpty(str)) {
                ToastUtil2.show(str);
            }
        }

        // The state changes after refreshViews, so that refresh still sees the old applyState.
        // Code 200 leaves it unchanged, 401 sets 1 and 402 sets 2.
        if (i == 401) {
            audioManager.applyState = 1;
        } else if (i == 402) {
            audioManager.applyState = 2;
        }
    }
}
