package com.ixvavel.sixninexiu.common.util;

import android.view.View;

/** Visibility under this name: the same work as view.ViewUtils. */
public class ViewUtil {
    public static void setVisibility(View view, int visibility) { com.ixvavel.sixninexiu.view.ViewUtils.setVisibility(view, visibility); }
}
