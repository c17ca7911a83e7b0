/*
 * Holds one RoundViewDelegate for this layout, made as the instance is created, right after the
 * ConstraintLayout constructor runs; getDelegate returns that same delegate every time.
 */
package com.ixvavel.sixninexiu.view.shape;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/** A ConstraintLayout whose background (colours, corners, stroke) is set through getDelegate(). */
public class RoundConstraintLayout extends ConstraintLayout {

    private final RoundViewDelegate delegate = new RoundViewDelegate(this);

    public RoundConstraintLayout(Context context) {
        super(context);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }
}
