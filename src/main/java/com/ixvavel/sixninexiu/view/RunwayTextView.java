/*
 * Keeps the text on one line as a marquee that repeats without end, and caps its width by
 * orientation so longer text scrolls instead of wrapping.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

/** The gift marquee line of the room; in landscape it scrolls along the whole width. */
public class RunwayTextView extends androidx.appcompat.widget.AppCompatTextView {
    private boolean landState;

    public RunwayTextView(Context context) {
        super(context);
        init();
    }

    public RunwayTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        // A marquee only moves while its view is selected, so the view is selected up front.
        setSelected(true);
    }

    public void setLandState(boolean landscape) {
        this.landState = landscape;
        // Portrait caps the width at two thirds of the screen; for example, a 1080 px screen gives
        // 1080 * 2 / 3 = 720 px.
        setMaxWidth(landscape ? Integer.MAX_VALUE : getResources().getDisplayMetrics().widthPixels * 2 / 3);
    }

    public boolean isLandState() {
        return landState;
    }
}
