/*
 * Shows a one-off tooltip. create stores the context and setAnchor stores the view it drops below.
 * Each call to show builds a new TextView and PopupWindow, so nothing is reused between shows.
 * setAnchor must be called before show, because show passes the stored anchor straight to
 * showAsDropDown.
 */
package com.ixvavel.sixninexiu.view.comment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvavel.sixninexiu.view.ViewUtils;

/** A small tip under an anchor view (the greeting help): what a greeting does. */
public class PopWindowHelper {
    private final Context context;
    private View anchor;

    private PopWindowHelper(Context context) {
        this.context = context;
    }

    public static PopWindowHelper create(Context context) {
        return new PopWindowHelper(context);
    }

    public PopWindowHelper setAnchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public void show() {
        TextView tip = new TextView(context);
        int pad = ViewUtils.dp2px(context, 8);
        tip.setPadding(pad, pad, pad, pad);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tip.setTextColor(Color.WHITE);
        tip.setBackgroundColor(0xCC000000);
        tip.setText("打个招呼，对方会在消息里收到你的问候");
        // The popup is focusable and wraps its text. With the transparent background drawable and
        // outside touch enabled, a tap outside the tip closes it.
        PopupWindow popup = new PopupWindow(tip, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(anchor);
    }
}
