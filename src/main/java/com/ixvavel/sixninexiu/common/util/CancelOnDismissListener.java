/*
 * On any dismissal of the dialog, stops the callback's timer if one was started, then sets the
 * MbplayPkGuideShow preference in ConfigPrefs to false.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.DialogInterface;

import com.ixvavel.sixninexiu.common.ConfigPrefs;

/** 关闭弹窗时做的一些取消逻辑 */
class CancelOnDismissListener implements DialogInterface.OnDismissListener {
    final BlackListCallback callback;

    CancelOnDismissListener(BlackListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (callback.timer != null) {
            callback.timer.cancel();
        }
        ConfigPrefs.getInstance().setMbplayPkGuideShow(false);
    }
}
