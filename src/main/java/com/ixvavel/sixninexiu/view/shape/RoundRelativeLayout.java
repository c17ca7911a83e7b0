/*
 * Gives a RelativeLayout one RoundViewDelegate, reached through getDelegate(), that rebuilds the
 * whole background on every setter call.
 */
package com.ixvavel.sixninexiu.view.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A RelativeLayout whose background (colours, corners, stroke) is set through getDelegate(). */
public class RoundRelativeLayout extends RelativeLayout {

    /**
     * Built along with the view, before any constructor body runs; it draws nothing until a setter
     * is called.
     */
    private final RoundViewDelegate delegate = new RoundViewDelegate(this);

    public RoundRelativeLayout(Context context) {
        super(context);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }
}
