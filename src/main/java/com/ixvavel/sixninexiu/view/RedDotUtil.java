package com.ixvavel.sixninexiu.view;

import android.view.View;

/** Shows or hides a badge / red-dot view, or an item view's red dot; a null view is skipped. */
public class RedDotUtil {

    public static void showDot(View view) {
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    public static void hideDot(View view) {
        if (view != null) view.setVisibility(View.GONE);
    }

    /** An item view with a red dot of its own shows the dot; another view is itself the mark. */
    public static void show(View view) {
        setDot(view, true);
    }

    public static void hide(View view) {
        setDot(view, false);
    }

    private static void setDot(View view, boolean visible) {
        if (view instanceof PersonCenterItemView) {
            ((PersonCenterItemView) view).setDotVisible(visible);
        } else if (view instanceof PersonShopItemView) {
            ((PersonShopItemView) view).setDotVisible(visible);
        } else if (visible) {
            showDot(view);
        } else {
            hideDot(view);
        }
    }
}
