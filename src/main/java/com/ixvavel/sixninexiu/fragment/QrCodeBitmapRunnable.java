/*
 * Builds a share image for the live room by composing the given bitmap with a scaled background, a
 * scaled icon and a QR code for the room. Each of those three parts is created only when its
 * fragment field is null and is then cached there, so later runs reuse it. Only the composed
 * result in fourthBitmap is rebuilt on every run.
 */
package com.ixvavel.sixninexiu.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.BitmapUtil;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.QrCodeUtil;
import com.zhongrun.nineshow_base.utils.CachePathUtils;

import java.io.File;

class QrCodeBitmapRunnable implements Runnable {
    final MBPlayLiveFragment fragment;
    final Bitmap bitmap;

    QrCodeBitmapRunnable(MBPlayLiveFragment fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (fragment.fifthBitmap == null) {
            fragment.fifthBitmap = BitmapFactory.decodeResource(AppGlobals.appContext.getResources(), R.drawable.app_qrcode_bg);
            // The background is scaled to the source width: a 1080-wide bitmap over a 720-wide
            // background gives s = 1.5.
            float s = bitmap.getWidth() / (float) fragment.fifthBitmap.getWidth();
            fragment.fifthBitmap = BitmapUtil.scale(fragment.fifthBitmap, s);
        }
        if (fragment.thirdBitmap == null) {
            fragment.thirdBitmap = BitmapFactory.decodeResource(AppGlobals.appContext.getResources(), R.drawable.app_qrcode_bgicon);
            // The icon is enlarged by a fixed 1.2, so a 100-pixel icon becomes 120.
            fragment.thirdBitmap = BitmapUtil.scale(fragment.thirdBitmap, 1.20f);
        }
        if (fragment.screenshotBitmap == null) {
            File file = new File(CachePathUtils.Companion.getInstance().getPath("qrcord/"));
            // mkdir creates only the last folder, so the cache root itself must already exist.
            if (!file.exists()) {
                file.mkdir();
            }
            // The millisecond time stamp gives each generated QR file a new name.
            String shareFileName = CachePathUtils.Companion.getInstance().getPath("qrcord/") + "qrcord_" + System.currentTimeMillis() + ".png";
            // The QR code is 60 dp square, converted to pixels for the device density, and the
            // file name built above is passed along with it.
            fragment.screenshotBitmap = QrCodeUtil.createQrCode("https://h5.example/" + fragment.roomId,
                    ClickUtil.dip2px(AppGlobals.appContext, 60.000004F), ClickUtil.dip2px(AppGlobals.appContext, 60.000004F), null,
                    shareFileName);
        }
        fragment.fourthBitmap = BitmapUtil.compose(bitmap, fragment.fifthBitmap, fragment.thirdBitmap, fragment.screenshotBitmap);
    }
}
