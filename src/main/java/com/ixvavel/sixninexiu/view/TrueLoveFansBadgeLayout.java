/*
 * Holds one centred TextView created in code. setBadge writes the title into it and sets the
 * frame's background.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The true-love fans badge: the love title on the level's badge background. */
public class TrueLoveFansBadgeLayout extends FrameLayout {
    private final TextView title;

    public TrueLoveFansBadgeLayout(Context context) {
        this(context, null);
    }

    public TrueLoveFansBadgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        // The size 9 is in scaled pixels, the TextView default unit.
        title.setTextSize(9);
        title.setGravity(Gravity.CENTER);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setBadge(int loveLevel, String loveTitle, int backgroundRes) {
        title.setText(loveTitle);
        // A resource id of 0 or less keeps the current background.
        if (backgroundRes > 0) {
            setBackgroundResource(backgroundRes);
        }
    }
}
