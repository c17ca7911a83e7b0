/*
 * Draws a white bar centred across the width that grows from nothing to the full width during each
 * 800 ms cycle, while its alpha falls from 255 to 0. Each onDraw asks for the next animation
 * frame, so it keeps animating as long as it stays visible, and setVisibility starts the cycle
 * again from zero.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The thin loading line over a video: while visible, a line grows from the middle out to both
 * edges, fading as it widens, and starts again.
 */
public class BothLineProgress extends View {
    private static final long CYCLE_MS = 800;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long start;

    public BothLineProgress(Context context) {
        this(context, null);
    }

    public BothLineProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Returning without asking for a new frame ends the frame loop while the view is hidden.
        if (getVisibility() != VISIBLE) {
            return;
        }
        // 0 means the cycle has not started; the clock starts on the first frame drawn.
        if (start == 0) {
            start = System.currentTimeMillis();
        }
        // The fraction of the current cycle; 1000 ms after start gives 200 % 800 / 800 = 0.25, so
        // on a 400 px view half is 50, the bar spans 150 to 250 and alpha is 191.
        float f = ((System.currentTimeMillis() - start) % CYCLE_MS) / (float) CYCLE_MS;
        float half = getWidth() / 2f * f;
        paint.setAlpha((int) (255 * (1 - f)));
        canvas.drawRect(getWidth() / 2f - half, 0, getWidth() / 2f + half, getHeight(), paint);
        postInvalidateOnAnimation();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Resetting start makes the next frame drawn begin a fresh cycle.
        start = 0;
        if (visibility == VISIBLE) {
            invalidate();
        }
    }
}
