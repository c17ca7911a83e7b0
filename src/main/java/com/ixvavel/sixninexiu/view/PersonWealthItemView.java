package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One half of the personal center's wealth card (balance / earnings): its title (android:text),
 * the amount with its unit (万 / 亿), an action word (android:hint, e.g. "充值") and a
 * "首充" tag for a user who never recharged.
 */
public class PersonWealthItemView extends LinearLayout {
    // Ascending attribute ids: text, hint.
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint};

    private final TextView amountView;
    private final TextView unitView;
    private final TextView actionView;
    private final TextView tagView;

    public PersonWealthItemView(Context context) {
        this(context, null);
    }

    public PersonWealthItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = ViewUtils.dp2px(context, 12);
        setPadding(pad, pad, pad, pad);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        CharSequence title = a.getText(0);
        CharSequence action = a.getText(1);
        a.recycle();

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleView.setTextColor(Color.parseColor("#999999"));
        top.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        tagView = new TextView(context);
        tagView.setText("首充");
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tagView.setTextColor(Color.WHITE);
        tagView.setBackgroundColor(Color.parseColor("#FF5A5A"));
        tagView.setVisibility(GONE);
        top.addView(tagView);

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.BOTTOM);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        amountView = new TextView(context);
        amountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        amountView.setTypeface(Typeface.DEFAULT_BOLD);
        amountView.setTextColor(Color.parseColor("#333333"));
        bottom.addView(amountView);
        unitView = new TextView(context);
        unitView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        unitView.setTextColor(Color.parseColor("#333333"));
        bottom.addView(unitView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        actionView = new TextView(context);
        actionView.setText(action);
        actionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        actionView.setTextColor(Color.parseColor("#FF7A00"));
        bottom.addView(actionView);
    }

    /**
     * @param amount     the figure as formatted by the caller
     * @param unit       "万" / "亿", or null for none
     * @param showAction whether the action word shows
     * @param showTag    whether the "首充" tag shows
     */
    public void setWealth(String amount, String unit, boolean showAction, boolean showTag) {
        amountView.setText(amount);
        unitView.setText(unit == null ? "" : unit);
        actionView.setVisibility(showAction ? VISIBLE : GONE);
        tagView.setVisibility(showTag ? VISIBLE : GONE);
    }
}
