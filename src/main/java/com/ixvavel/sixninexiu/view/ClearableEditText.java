/*
 * A single-line EditText that shows the platform's clear-cancel drawable in its right compound
 * slot while it holds text, and removes it when empty. It is its own TextWatcher, so every edit
 * refreshes the mark. A finger lifted over the mark empties the text instead of passing the touch
 * on.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * A search box with a clear mark at its end while it holds text; a tap on the mark empties it.
 */
public class ClearableEditText extends EditText implements TextWatcher {

    private final Drawable clearDrawable;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The mark is a square the size of the text; setCompoundDrawables uses these bounds as
        // they are, not the drawable's intrinsic size.
        int size = (int) getTextSize();
        clearDrawable.setBounds(0, 0, size, size);
        setSingleLine(true);
        addTextChangedListener(this);
        updateClearMark();
    }

    private void updateClearMark() {
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot changes; the left, top and bottom drawables are passed back
        // unchanged.
        setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only acts while the mark is shown, counting as a hit any x to the right of width minus
        // right padding minus the mark's width.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            // Emptying the text calls afterTextChanged, which hides the mark again.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateClearMark();
    }
}
