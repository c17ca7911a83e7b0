package com.ixvavel.sixninexiu.common.util;

import android.content.Context;

/** dp to px under this name (ClickUtil does it). */
public class DensityUtil {
    public static int dip2px(Context context, float dp) { return ClickUtil.dip2px(context, dp); }
    public static int dip2px(Context context, double dp) { return dip2px(context, (float) dp); }
    public static int dp2px(Context context, float dp) { return dip2px(context, dp); }
}
