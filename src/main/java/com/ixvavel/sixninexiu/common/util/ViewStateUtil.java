package com.ixvavel.sixninexiu.common.util;

import android.view.View;

/** Visibility of one or more views at once. */
public class ViewStateUtil {
    public static void setVisibility(View view, int visibility) { com.ixvavel.sixninexiu.view.ViewUtils.setVisibility(view, visibility); }
    public static void setVisibility(View first, View second, int visibility) { setVisibility(first, visibility); setVisibility(second, visibility); }
}
