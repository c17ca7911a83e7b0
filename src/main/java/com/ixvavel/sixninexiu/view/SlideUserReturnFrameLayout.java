/*
 * Builds its label in code, centred in the frame, with fixed text, size, colours and padding. The
 * click listener sits on the frame itself, so a tap anywhere on it counts, and it does nothing
 * until a function is set.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The returning-user entry at the side of the personal center ("回归福利"); a tap calls the
 * function set with {@link #setOnUserReturnClick}.
 */
public class SlideUserReturnFrameLayout extends FrameLayout {
    /**
     * Null until setOnUserReturnClick is called. The listener reads it on each tap, so setting it
     * again or to null takes effect at once.
     */
    private Function0<Unit> onUserReturnClick;

    public SlideUserReturnFrameLayout(Context context) {
        this(context, null);
    }

    public SlideUserReturnFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView label = new TextView(context);
        label.setText("回归福利");
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(Color.parseColor("#FF7A00"));
        // The same 6 dp is used on all four sides and is converted to pixels once here.
        int pad = ViewUtils.dp2px(context, 6);
        label.setPadding(pad, pad, pad, pad);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> {
            if (onUserReturnClick != null) {
                onUserReturnClick.invoke();
            }
        });
    }

    public void setOnUserReturnClick(Function0<Unit> onClick) {
        onUserReturnClick = onClick;
    }
}
