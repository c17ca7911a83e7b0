/*
 * Replaces the characters it spans with its own text, drawn on a rounded rectangle. getSize tells
 * the layout how much width to reserve, and draw paints into exactly that width. Both compute it
 * as the text's measured width plus padding on each side. The spanned characters themselves are
 * neither measured nor drawn.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.core.content.ContextCompat;

/**
 * A user's special account number drawn in a chat line: the text in textColor on a rounded
 * badge of bgColor (both colour resources).
 */
public class NumberBadgeSpan extends ReplacementSpan {
    private final int textColor;
    private final int bgColor;
    private final String text;
    /**
     * Horizontal padding on each side, from 4 dp.
     */
    private final float padding;
    private final float radius;

    public NumberBadgeSpan(Context context, int textColorRes, int bgColorRes, String text) {
        this.textColor = ContextCompat.getColor(context, textColorRes);
        this.bgColor = ContextCompat.getColor(context, bgColorRes);
        this.text = text;
        this.padding = ViewUtils.dp2px(context, 4);
        this.radius = ViewUtils.dp2px(context, 3);
    }

    @Override
    public int getSize(Paint paint, CharSequence chars, int start, int end, Paint.FontMetricsInt fm) {
        // For example, text measuring 40 px with 8 px padding reserves 56 px. The fm argument is
        // left untouched, so the line height comes from the surrounding text.
        return (int) (paint.measureText(text) + 2 * padding);
    }

    @Override
    public void draw(Canvas canvas, CharSequence chars, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int oldColor = paint.getColor();
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The badge runs from ascent to descent around the baseline y, so its height follows the
        // paint's font size rather than the line's top and bottom.
        RectF badge = new RectF(x, y + fm.ascent, x + paint.measureText(text) + 2 * padding, y + fm.descent);
        paint.setColor(bgColor);
        canvas.drawRoundRect(badge, radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, x + padding, y, paint);
        // Restores the colour because the same paint goes on to draw the rest of the line.
        paint.setColor(oldColor);
    }
}
