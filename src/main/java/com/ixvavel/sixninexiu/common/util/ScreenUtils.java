package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixvavel.sixninexiu.AppGlobals;

/** Screen size, dp and view sizes under this name. */
public class ScreenUtils {
    public static int getScreenWidth(Context context) { return AppGlobals.getScreenWidth(context); }
    public static int getScreenHeight(Context context) { return AppGlobals.getScreenHeight(context); }
    public static int dpToPx(Context context, float dp) { return ClickUtil.dip2px(context, dp); }

    /** Sets the view's width and height (px, or MATCH_PARENT / WRAP_CONTENT). */
    public static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }
}
