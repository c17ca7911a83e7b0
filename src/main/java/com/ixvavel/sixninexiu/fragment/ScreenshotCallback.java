/*
 * Receives the result of a screenshot taken in the live fragment. A captured bitmap brings a
 * success toast, a dialog showing it, saving it, and background work for the QR-strip version. A
 * null bitmap only shows a failure toast.
 */
package com.ixvavel.sixninexiu.fragment;

import android.graphics.Bitmap;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.util.ScreenshotUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

class ScreenshotCallback implements ScreenshotUtil.OnScreenshotListener {
    final MBPlayLiveFragment fragment;

    ScreenshotCallback(MBPlayLiveFragment mBPlayLiveFragment) {
        this.fragment = mBPlayLiveFragment;
    }

    @Override
    public void onCaptured(Bitmap bitmap) {
        if (bitmap != null) {
            ToastUtil2.show(AppGlobals.appContext, "截屏成功");
            this.fragment.fourthBitmap = null;
            this.fragment.showScreenshotDialog(bitmap);
            this.fragment.saveScreenshot(bitmap);
            // The shared image gets the room's QR strip under it, made off the main thread.
            new Thread(new QrCodeBitmapRunnable(this.fragment, bitmap)).start();
            // Returning here keeps the failure toast for the null case only.
            return;
        }
        ToastUtil2.show(AppGlobals.appContext, "截屏失败");
    }
}
