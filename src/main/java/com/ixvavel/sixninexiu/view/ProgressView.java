package com.ixvavel.sixninexiu.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A level bar: a grey track filled from the left up to the progress (in pixels of the view's
 * width). startProgressAnimation grows the fill from 0 to the progress; reset stops it.
 */
public class ProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;
    private float shown;
    private ValueAnimator animator;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#eeeeee"));
        fillPaint.setColor(Color.parseColor("#ff638a"));
    }

    /** The filled width in pixels; shown at once. */
    public void setProgress(int progress) {
        this.progress = progress;
        shown = progress;
        invalidate();
    }

    public void startProgressAnimation() {
        reset();
        animator = ValueAnimator.ofFloat(0, progress);
        animator.setDuration(800);
        animator.addUpdateListener(a -> {
            shown = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void reset() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        if (shown > 0) {
            rect.set(0, 0, Math.min(shown, getWidth()), getHeight());
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
        }
    }
}
