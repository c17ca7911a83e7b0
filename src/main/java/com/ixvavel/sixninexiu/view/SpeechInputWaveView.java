/*
 * The wave is driven by one Runnable that reposts itself every 80 ms while the waving flag is set.
 * Each run advances the phase and redraws, and onDraw turns the phase and the bar index into a
 * sine-based height. stopWave clears the flag and any pending post, and detaching from the window
 * calls it too.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The wave shown while the user speaks: a row of bars in setColor()'s colour whose heights move
 * between startWave() and stopWave(); stopped, the bars lie flat.
 */
public class SpeechInputWaveView extends View {
    private static final int BARS = 9;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean waving;
    private int phase;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            phase++;
            invalidate();
            if (waving) {
                postDelayed(this, 80);
            }
        }
    };

    public SpeechInputWaveView(Context context) {
        this(context, null);
    }

    public SpeechInputWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF638A);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void startWave() {
        // Without this guard a second call would start a second post chain, and the phase would
        // then advance twice per 80 ms.
        if (waving) {
            return;
        }
        waving = true;
        post(tick);
    }

    public void stopWave() {
        waving = false;
        removeCallbacks(tick);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopWave();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float slot = getWidth() / (float) BARS;
        float barWidth = slot / 2;
        float mid = getHeight() / 2f;
        for (int i = 0; i < BARS; i++) {
            // Neighbouring bars are two phase steps apart, so the peak travels along the row. At
            // phase 0, bar 0 has level 0 and bar 1 has |sin 1.2|, about 0.93.
            float level = waving ? (float) Math.abs(Math.sin((phase + i * 2) * 0.6)) : 0f;
            // The floor of half a bar width leaves a flat bar as a small square when the level is
            // 0.
            float half = Math.max(barWidth / 2, level * mid);
            float left = i * slot + (slot - barWidth) / 2;
            canvas.drawRect(left, mid - half, left + barWidth, mid + half, paint);
        }
    }
}
