/*
 * Builds one TextView per line inside a ViewFlipper that, with two or more lines, advances every
 * 3000 ms: the new line slides up from below while the old one slides out the top. A click
 * anywhere on the view reports the index of the child shown.
 */
package com.ixvavel.sixninexiu.view.verticalbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/** Lines of text shown one at a time, moving up every few seconds; a tap reports the line shown. */
public class VerticalBannerView extends ViewFlipper {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener listener;

    public VerticalBannerView(Context context) {
        this(context, null);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        int duration = getResources().getInteger(android.R.integer.config_longAnimTime);
        // Starts one full height below (1f of its own height) and ends in place.
        TranslateAnimation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        in.setDuration(duration);
        setInAnimation(in);
        // Moves from its place to one full height above.
        TranslateAnimation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(duration);
        setOutAnimation(out);
        setOnClickListener(v -> {
            // The child check skips the callback while no lines are set.
            if (listener != null && getChildCount() > 0) {
                listener.onItemClick(getDisplayedChild());
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows lines (restarting the turning when there are two or more). */
    public void setItems(List<String> lines) {
        // Stopping and emptying first lets setItems be called again; with one line or none, the
        // flipper stays still.
        stopFlipping();
        removeAllViews();
        for (String line : lines) {
            TextView text = new TextView(getContext());
            text.setText(line);
            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setTextColor(0xFF666666);
            text.setTextSize(14);
            addView(text);
        }
        if (lines.size() > 1) {
            startFlipping();
        }
    }
}
