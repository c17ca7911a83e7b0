/*
 * Keeps ImageSpan's drawable but centres it on the text's vertical middle rather than resting it
 * on the baseline. getSize enlarges the line's font metrics when the image is taller than the
 * text. draw then shifts the canvas so the image's centre meets the text's centre.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * A level / badge icon inside a line of text (chat lines, nicknames, comments), drawn centred on
 * the text's height. The int after the image is ImageSpan's vertical alignment.
 */
public class LevelImageSpan extends ImageSpan {

    public LevelImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public LevelImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    public LevelImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    public LevelImageSpan(Context context, Bitmap bitmap, int verticalAlignment) {
        super(context, bitmap, verticalAlignment);
    }

    /**
     * The context is unused in this constructor; only the drawable and the alignment reach
     * ImageSpan.
     */
    public LevelImageSpan(Context context, Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        int height = drawable.getBounds().height();
        if (fm != null) {
            Paint.FontMetricsInt textFm = paint.getFontMetricsInt();
            int textHeight = textFm.descent - textFm.ascent;
            // Extra height of a taller image is split evenly above and below the text. For
            // example, ascent -30 and descent 8 (text height 38) with a 50 px image give top -36
            // and descent 14.
            int top = textFm.ascent - Math.max(0, height - textHeight) / 2;
            fm.ascent = top;
            fm.top = top;
            fm.descent = top + Math.max(height, textHeight);
            fm.bottom = fm.descent;
        }
        // The advance is the drawable's right bound, which equals its width when its bounds start
        // at 0.
        return drawable.getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // (descent + ascent) / 2 is the text's middle measured from baseline y. Subtracting half
        // the image height puts the image's centre on that middle.
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
