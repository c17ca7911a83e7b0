/*
 * Centres a bold number over a grey title in a vertical layout. The number sits in a frame layout,
 * and a red dot overlays it at its top-end corner. The title comes from android:text at
 * construction; setNumber and setDotVisible change the rest afterwards.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One count of the personal center's "follow / fans / friends / visitors" row: the number above
 * its title (android:text), with a red dot at the number's corner.
 */
public class PersonFriendItemView extends LinearLayout {
    /**
     * A single attribute, so index 0 of the TypedArray is the text.
     */
    private static final int[] ATTRS = {android.R.attr.text};

    private final TextView numberView;
    private final View dotView;

    public PersonFriendItemView(Context context) {
        this(context, null);
    }

    public PersonFriendItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        CharSequence title = a.getText(0);
        a.recycle();

        // This frame wraps only the number, so the dot's TOP|END gravity places it at the number's
        // corner rather than the whole item's.
        FrameLayout numberBox = new FrameLayout(context);
        addView(numberBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        numberView = new TextView(context);
        // Shows 0 until setNumber is called.
        numberView.setText("0");
        numberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        numberView.setTypeface(Typeface.DEFAULT_BOLD);
        numberView.setTextColor(Color.parseColor("#333333"));
        int pad = ViewUtils.dp2px(context, 6);
        // The 6 dp side padding widens the frame, so the corner dot lands mostly in the padding
        // instead of over the last digit.
        numberView.setPadding(pad, 0, pad, 0);
        numberBox.addView(numberView);
        dotView = new View(context);
        // This drawable comes from PersonCenterItemView's helper, which makes a new one on each
        // call.
        dotView.setBackground(PersonCenterItemView.redDot());
        int dotSize = ViewUtils.dp2px(context, 7);
        FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(dotSize, dotSize, Gravity.TOP | Gravity.END);
        dotView.setVisibility(GONE);
        numberBox.addView(dotView, dotParams);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleView.setTextColor(Color.parseColor("#999999"));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setNumber(int number) {
        // Plain decimal with no grouping or unit; for example, 12345 shows as "12345".
        numberView.setText(String.valueOf(number));
    }

    public void setDotVisible(boolean visible) {
        dotView.setVisibility(visible ? VISIBLE : GONE);
    }
}
