package com.ixvavel.sixninexiu.view;

import android.view.View;

/** Shows or hides a badge / red-dot view; a null view is skipped. */
public class RedDotUtil {

    public static void showDot(View view) {
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    public static void hideDot(View view) {
        if (view != null) view.setVisibility(View.GONE);
    }

    public static void show(View view) {
        showDot(view);
    }

    public static void hide(View view) {
        hideDot(view);
    }
}
