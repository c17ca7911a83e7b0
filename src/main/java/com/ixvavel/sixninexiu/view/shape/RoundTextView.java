/*
 * Gives an AppCompatTextView one RoundViewDelegate, reached through getDelegate(), that rebuilds
 * the whole background on every setter call.
 */
package com.ixvavel.sixninexiu.view.shape;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView whose background (colours, corners, stroke) is set through getDelegate(). */
public class RoundTextView extends AppCompatTextView {

    /**
     * Built along with the view, before any constructor body runs; it draws nothing until a setter
     * is called.
     */
    private final RoundViewDelegate delegate = new RoundViewDelegate(this);

    public RoundTextView(Context context) {
        super(context);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }
}
