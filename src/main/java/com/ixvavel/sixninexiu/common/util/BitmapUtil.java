package com.ixvavel.sixninexiu.common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;

/** Scaling a bitmap, and the share image: a screenshot over a QR strip (background, icon and code). */
public class BitmapUtil {

    /** The bitmap scaled by factor in both directions. */
    public static Bitmap scale(Bitmap bitmap, float factor) {
        Matrix matrix = new Matrix();
        matrix.postScale(factor, factor);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The screenshot with the strip under it: the strip's background across the width, the icon at
     * its left and the QR code at its right, both centred in its height.
     */
    public static Bitmap compose(Bitmap screenshot, Bitmap background, Bitmap icon, Bitmap qrCode) {
        int width = screenshot.getWidth();
        int stripHeight = background == null ? 0 : background.getHeight();
        Bitmap result = Bitmap.createBitmap(width, screenshot.getHeight() + stripHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(screenshot, 0, 0, null);
        int top = screenshot.getHeight();
        if (background != null) {
            canvas.drawBitmap(background, 0, top, null);
        }
        int pad = stripHeight / 8;
        if (icon != null) {
            canvas.drawBitmap(icon, pad, top + (stripHeight - icon.getHeight()) / 2f, null);
        }
        if (qrCode != null) {
            canvas.drawBitmap(qrCode, width - qrCode.getWidth() - pad, top + (stripHeight - qrCode.getHeight()) / 2f, null);
        }
        return result;
    }
}
