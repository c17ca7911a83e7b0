/*
 * Builds a vertical layout holding a 50 dp horizontal row with a 1 px divider under it. The icon
 * and title are read once from XML attributes at construction. Only the tip, the red dot and the
 * divider change afterwards, each through a setter that toggles its visibility. redDot has package
 * access and also supplies the dots of the other personal-center items.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of the personal center's entry list: icon (android:src), title (android:text), an
 * optional tip on the right, a red dot, an arrow and a divider under the row.
 */
public class PersonCenterItemView extends LinearLayout {
    // obtainStyledAttributes wants the attribute ids in ascending order.
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};

    /**
     * Only the views the setters change are kept as fields; the icon, title and arrow are not
     * referenced after construction.
     */
    private final TextView tipView;
    private final View dotView;
    private final View dividerView;

    public PersonCenterItemView(Context context) {
        this(context, null);
    }

    public PersonCenterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The TypedArray indexes follow the positions in ATTRS: 0 is src, 1 is text.
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        // This is 0 when android:src is absent, and the check below then leaves the icon empty.
        int icon = a.getResourceId(0, 0);
        CharSequence title = a.getText(1);
        // Recycled only after both values are read; the array must not be touched afterwards.
        a.recycle();

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = ViewUtils.dp2px(context, 15);
        row.setPadding(pad, 0, pad, 0);
        // The 15 dp side padding is also reused below to inset the divider.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, ViewUtils.dp2px(context, 50)));

        ImageView iconView = new ImageView(context);
        if (icon != 0) {
            iconView.setImageResource(icon);
        }
        int iconSize = ViewUtils.dp2px(context, 22);
        row.addView(iconView, new LayoutParams(iconSize, iconSize));

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setTextColor(Color.parseColor("#333333"));
        // Zero width with weight 1 lets the title take all the space the icon, tip, dot and arrow
        // leave, which pushes those to the right end.
        LayoutParams titleParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        titleParams.leftMargin = ViewUtils.dp2px(context, 10);
        row.addView(titleView, titleParams);

        tipView = new TextView(context);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tipView.setTextColor(Color.parseColor("#FF5A5A"));
        tipView.setVisibility(GONE);
        // Added with the row's default layout params; hidden until setExpiringTip shows it.
        row.addView(tipView);

        dotView = new View(context);
        // Each redDot call makes a new drawable, so no two views share one.
        dotView.setBackground(redDot());
        int dotSize = ViewUtils.dp2px(context, 7);
        LayoutParams dotParams = new LayoutParams(dotSize, dotSize);
        dotParams.leftMargin = ViewUtils.dp2px(context, 5);
        dotView.setVisibility(GONE);
        row.addView(dotView, dotParams);

        TextView arrow = new TextView(context);
        arrow.setText("›");
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        arrow.setTextColor(Color.parseColor("#BBBBBB"));
        LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowParams.leftMargin = ViewUtils.dp2px(context, 8);
        row.addView(arrow, arrowParams);

        dividerView = new View(context);
        dividerView.setBackgroundColor(Color.parseColor("#F0F0F0"));
        LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        // Inset on the left by the row padding, so the line starts under the icon and runs to the
        // right edge.
        dividerParams.leftMargin = pad;
        addView(dividerView, dividerParams);
    }

    /** A small red circle, the app's "new" mark. */
    static GradientDrawable redDot() {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.parseColor("#FF3B30"));
        return dot;
    }

    public void setDotVisible(boolean visible) {
        dotView.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The tip on the right of the title ("即将到期" for props about to expire). */
    public void setExpiringTip(boolean visible, String text) {
        // The text is set even when the tip is hidden, so the next show displays whatever text was
        // passed last.
        tipView.setText(text);
        tipView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDividerVisible(boolean visible) {
        // For example, a list can hide the divider on its last row.
        dividerView.setVisibility(visible ? VISIBLE : GONE);
    }
}
