/*
 * Rebuilds a horizontal row of names on each setData call. It clears the old children, then adds
 * one equally weighted, single-line, ellipsized text view per anchor, up to MAX_SHOWN. Each name
 * gets its own ReadAnchorClickListener, built from its anchor and a view holder wrapping that text
 * view.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavel.sixninexiu.bean.ReadAnchorInfo;

import java.util.List;

/**
 * The "recently watched" strip of the personal center: the nicknames of the last anchors the
 * user watched, at most {@link #MAX_SHOWN}, side by side. A name opens the anchor's room (or
 * profile) through ReadAnchorClickListener.
 */
public class PersonRecentItemView extends LinearLayout {
    /**
     * Each slot has equal weight, so four names get a quarter of the width each.
     */
    static final int MAX_SHOWN = 4;

    public PersonRecentItemView(Context context) {
        this(context, null);
    }

    public PersonRecentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setData(List<ReadAnchorInfo> anchors) {
        // Clearing first keeps repeated calls from piling up names; a null list leaves the strip
        // empty.
        removeAllViews();
        if (anchors == null) {
            return;
        }
        int pad = ViewUtils.dp2px(getContext(), 6);
        // Stops at whichever is smaller, the list size or MAX_SHOWN. Six anchors show the first
        // four; two anchors show two names at half width each.
        for (int i = 0; i < anchors.size() && i < MAX_SHOWN; i++) {
            TextView name = new TextView(getContext());
            name.setText(anchors.get(i).getNickname());
            name.setSingleLine(true);
            name.setEllipsize(TextUtils.TruncateAt.END);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            name.setTextColor(Color.parseColor("#666666"));
            name.setGravity(Gravity.CENTER);
            name.setPadding(pad, pad, pad, pad);
            name.setOnClickListener(new ReadAnchorClickListener(anchors.get(i), new BaseViewHolder(name)));
            // Zero width with weight 1 shares the width equally among the names; the end ellipsis
            // trims long ones.
            addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
