/*
 * Stacks an icon over a title in a vertical layout. The icon sits in a frame layout with a red dot
 * overlay at its top-end corner, and the title sits 5 dp below it. Icon and title are read once
 * from XML attributes; afterwards only the dot changes, through setDotVisible.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tile of the personal center's shop row (props, dress-up, pass, games, activities): icon
 * (android:src) above its title (android:text), with a red dot at the icon's corner.
 */
public class PersonShopItemView extends LinearLayout {
    /**
     * src comes before text, so TypedArray index 0 is the icon and 1 is the title.
     */
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};

    private final View dotView;

    public PersonShopItemView(Context context) {
        this(context, null);
    }

    public PersonShopItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        // This is 0 when android:src is absent, and the icon view then stays empty.
        int icon = a.getResourceId(0, 0);
        CharSequence title = a.getText(1);
        a.recycle();

        // This frame wraps the 30 dp icon, so the dot's TOP|END gravity pins it over the icon's
        // corner.
        FrameLayout iconBox = new FrameLayout(context);
        addView(iconBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ImageView iconView = new ImageView(context);
        if (icon != 0) {
            iconView.setImageResource(icon);
        }
        int iconSize = ViewUtils.dp2px(context, 30);
        iconBox.addView(iconView, new FrameLayout.LayoutParams(iconSize, iconSize));
        dotView = new View(context);
        dotView.setBackground(PersonCenterItemView.redDot());
        int dotSize = ViewUtils.dp2px(context, 7);
        // Hidden until setDotVisible(true).
        dotView.setVisibility(GONE);
        iconBox.addView(dotView, new FrameLayout.LayoutParams(dotSize, dotSize, Gravity.TOP | Gravity.END));

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleView.setTextColor(Color.parseColor("#333333"));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = ViewUtils.dp2px(context, 5);
        addView(titleView, titleParams);
    }

    public void setDotVisible(boolean visible) {
        // GONE removes the dot, but the icon frame keeps its size because the dot only overlays
        // the icon.
        dotView.setVisibility(visible ? VISIBLE : GONE);
    }
}
