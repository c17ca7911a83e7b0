/*
 * Each addSymbol call adds a new TextView at the bottom-right corner, animates it up and left
 * while it fades, and removes it when the animation ends. Notes therefore stay only while in
 * flight. startSymbols adds a single note, so a steady stream needs repeated calls.
 */
package com.ixvavel.sixninexiu.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The music notes that rise from the spinning record: each addSymbol() sends one note up from the
 * bottom, fading out, and removes it at the top.
 */
public class SymbolLayout extends FrameLayout {
    private static final String[] SYMBOLS = {"♪", "♫", "♬"};
    private int count;

    public SymbolLayout(Context context) {
        super(context);
    }

    public SymbolLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SymbolLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addSymbol() {
        final TextView note = new TextView(getContext());
        // The count steps through the three glyphs in turn and wraps back to the first.
        note.setText(SYMBOLS[count++ % SYMBOLS.length]);
        note.setTextColor(Color.WHITE);
        note.setTextSize(14);
        addView(note, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        // Notes rise the full height of the layout. Before layout, when the height is 0, they rise
        // 100 dp instead; for example, 300 px at density 3.
        float rise = getHeight() > 0 ? getHeight() : 100 * getResources().getDisplayMetrics().density;
        // Sideways drift is a third of the rise, for example 100 px for a 300 px rise, over 3
        // seconds.
        note.animate().translationY(-rise).translationX(-rise / 3).alpha(0f).setDuration(3000)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        removeView(note);
                    }
                });
    }

    public void startSymbols() {
        addSymbol();
    }
}
