/*
 * Shows the seconds left as two-digit minutes and seconds, and lowers them once a second through
 * tick. When the count reaches 0, tick stops posting itself and calls timeOver once. start resets
 * and restarts the count; stop, or detaching from the window, removes the pending tick and leaves
 * the text at its last value.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A "mm:ss" count-down text; when it reaches 0 its time-over callback runs. */
public class CommonCountTextView extends androidx.appcompat.widget.AppCompatTextView {
    private Function0<Unit> timeOver;
    private long remainSeconds;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remainSeconds--;
            showTime();
            if (remainSeconds > 0) {
                postDelayed(this, 1000L);
            } else if (timeOver != null) {
                timeOver.invoke();
            }
        }
    };

    public CommonCountTextView(Context context) {
        super(context);
    }

    public CommonCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimeOver(Function0<Unit> timeOver) {
        this.timeOver = timeOver;
    }

    /** Counts down from seconds. */
    public void start(long seconds) {
        removeCallbacks(tick);
        remainSeconds = seconds;
        showTime();
        // With 0 or fewer seconds it shows 00:00 and posts nothing, so timeOver is not called.
        if (seconds > 0) {
            postDelayed(tick, 1000L);
        }
    }

    public void stop() {
        removeCallbacks(tick);
    }

    private void showTime() {
        // Negative counts are shown as 0.
        long s = Math.max(remainSeconds, 0);
        // 125 seconds shows as 02:05; past 99 minutes the minutes take more digits, so 6000 shows
        // as 100:00. Locale.US keeps the digits ASCII.
        setText(String.format(java.util.Locale.US, "%02d:%02d", s / 60, s % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
