/*
 * Runnable that shares the advertisement it holds, using the web activity dialog's context.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;

import com.ixvavel.sixninexiu.bean.ShareAdvertise;
import com.ixvavel.sixninexiu.common.util.ShareHelper2;

class WebActivityShareRunnable implements Runnable {

    WebActivityDialog dialog;
    ShareAdvertise advertise;

    WebActivityShareRunnable(WebActivityDialog dialog, ShareAdvertise advertise) {
        this.dialog = dialog;
        this.advertise = advertise;
    }

    @Override
    public void run() {
        // The dialog's context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        ShareHelper2.share((Activity) dialog.mContext, advertise);
    }
}
