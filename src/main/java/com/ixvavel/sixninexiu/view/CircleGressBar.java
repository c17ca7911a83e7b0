/*
 * Draws a white ring arc, 2 dp wide, from the top going clockwise, in proportion to progress out
 * of maxProgress. setTime posts tick after one second; each tick lowers time by one and passes it
 * to setProgress, so the arc shrinks with the seconds left. When time reaches 0, tick stops
 * posting itself. stopCountdown and detaching from the window remove the pending tick.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring over a free gift's picture showing the time left until the next one: progress out of
 * maxProgress seconds, drawn as an arc. setTime(seconds) counts the progress down once a second
 * until 0; stopCountdown() stops it.
 */
public class CircleGressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxProgress = 100;
    private int progress;
    private int time;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Covers a tick that runs after time was set to 0 or below; it neither draws nor posts
            // again.
            if (time <= 0) {
                return;
            }
            time--;
            setProgress(time);
            // At 0 the loop ends, leaving progress 0 and therefore no arc drawn.
            if (time > 0) {
                postDelayed(this, 1000);
            }
        }
    };

    public CircleGressBar(Context context) {
        this(context, null);
    }

    public CircleGressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ViewUtils.dp2px(context, 2));
        paint.setColor(Color.WHITE);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /** Starts counting down from seconds. */
    public void setTime(int seconds) {
        // Removing first keeps a second setTime from running two ticks at once.
        removeCallbacks(tick);
        time = seconds;
        // The progress is not set here, so the arc keeps its last value until the first tick a
        // second later.
        postDelayed(tick, 1000);
    }

    public void stopCountdown() {
        removeCallbacks(tick);
        time = 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending tick is removed; time keeps its value.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws nothing for zero or negative progress, and a maxProgress of 0 or less is never
        // used as a divisor.
        if (maxProgress <= 0 || progress <= 0) {
            return;
        }
        // Insets the oval by half the stroke width, so the stroke is not clipped at the view's
        // edges.
        float half = paint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        // The sweep is 360 × progress / maxProgress from -90 (the top); progress 30 of 60 gives
        // 180°, and min() holds it at a full circle when progress is above the maximum.
        canvas.drawArc(oval, -90, 360f * Math.min(progress, maxProgress) / maxProgress, false, paint);
    }
}
