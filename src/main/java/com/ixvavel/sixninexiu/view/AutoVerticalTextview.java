/*
 * Keeps its own copy of a list of strings and shows one of them at a time in a TextSwitcher. The
 * constructor sets up the factory that makes the TextViews and the slide-up animations.
 * setTextList shows the first string at once, with no animation. startScroll posts the next
 * runnable, which moves to the following string with the animations and posts itself again every
 * INTERVAL ms. The cycle goes on until stopScroll, or detaching from the window, removes the
 * pending callback.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** One line at a time of a list, each rolling up out of view for the next every few seconds. */
public class AutoVerticalTextview extends TextSwitcher {
    /**
     * Time in ms between two changes; the first change comes one full interval after startScroll.
     */
    private static final long INTERVAL = 3000;
    private final List<String> textList = new ArrayList<>();
    private int index;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Covers a list emptied by setTextList while a run was still pending; returning here
            // without posting again ends the loop.
            if (textList.isEmpty()) {
                return;
            }
            // The index wraps around the list; with 3 strings it goes 0, 1, 2, 0 and so on.
            index = (index + 1) % textList.size();
            // setText, unlike setCurrentText, plays the in and out animations.
            setText(textList.get(index));
            // The runnable posts itself again, so only removeCallbacks(next) ever ends the cycle.
            postDelayed(this, INTERVAL);
        }
    };

    public AutoVerticalTextview(Context context) {
        this(context, null);
    }

    public AutoVerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(new ViewFactory() {
            @Override
            public View makeView() {
                TextView text = new TextView(getContext());
                text.setGravity(Gravity.CENTER_VERTICAL);
                text.setSingleLine(true);
                text.setTextColor(Color.WHITE);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                return text;
            }
        });
        // The incoming line starts one own height below its place and slides up into it in 300 ms.
        TranslateAnimation in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        in.setDuration(300);
        // The outgoing line slides from its place to one own height above, in step with the
        // incoming one.
        TranslateAnimation out = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1);
        out.setDuration(300);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * Copies the list, so the caller's later edits are not seen, and treats null as empty; a cycle
     * already running keeps going over the new copy.
     */
    public void setTextList(List<String> list) {
        textList.clear();
        if (list != null) {
            textList.addAll(list);
        }
        // Index 0 matches the string shown below, so the next run shows the second string.
        index = 0;
        setCurrentText(textList.isEmpty() ? "" : textList.get(0));
    }

    public void startScroll() {
        // Removing first keeps repeated calls from running two loops at once.
        stopScroll();
        // With one string or none there is nothing to rotate, so nothing is posted.
        if (textList.size() > 1) {
            postDelayed(next, INTERVAL);
        }
    }

    public void stopScroll() {
        removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes any pending run, so the view stops posting itself once it is off screen.
        stopScroll();
    }
}
