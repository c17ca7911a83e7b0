/*
 * Shows its content in a wrap-sized popup with a transparent background. The popup is focusable
 * and closes on an outside touch only while setDismissOnTouchOutside is true. showBelow does
 * nothing for an anchor that is not attached to a window.
 */
package com.ixvavel.sixninexiu.view;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** A guide bubble shown below a view; it closes on an outside touch unless told otherwise. */
public class GuidePopupWindow extends PopupWindow {

    public GuidePopupWindow(View content) {
        super(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setDismissOnTouchOutside(true);
    }

    public void setDismissOnTouchOutside(boolean dismiss) {
        setOutsideTouchable(dismiss);
        setFocusable(dismiss);
    }

    public void showBelow(View anchor, int offsetX, int offsetY) {
        // A null window token means the anchor has no window yet, so showAsDropDown cannot attach
        // to it.
        if (anchor != null && anchor.getWindowToken() != null) {
            showAsDropDown(anchor, offsetX, offsetY);
        }
    }
}
