package com.ixvavel.sixninexiu.common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Captures what a view shows into a bitmap and hands it to the listener on the view's thread
 * (null when the view has not been laid out yet).
 */
public class ScreenshotUtil {

    public interface OnScreenshotListener {
        void onCaptured(Bitmap bitmap);
    }

    public static void capture(View view, OnScreenshotListener listener) {
        view.post(() -> {
            Bitmap bitmap = null;
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
            }
            listener.onCaptured(bitmap);
        });
    }
}
