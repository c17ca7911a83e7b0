/*
 * Shares a ShareAdvertise through ShareHelper2, using the context of WebTaskDialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;

import com.ixvavel.sixninexiu.bean.ShareAdvertise;
import com.ixvavel.sixninexiu.common.util.ShareHelper2;

class ShareAdvertiseRunnable implements Runnable {
    final WebTaskDialog dialog;
    final ShareAdvertise advertise;

    ShareAdvertiseRunnable(WebTaskDialog dialog, ShareAdvertise advertise) {
        this.dialog = dialog;
        this.advertise = advertise;
    }

    @Override
    public void run() {
        // mContext must be an Activity, or the cast throws ClassCastException.
        ShareHelper2.share((Activity) dialog.mContext, advertise);
    }
}
