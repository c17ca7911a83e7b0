/*
 * Converts dp values to pixels for a context by delegating to UIUtil.dip2px, and holds no state.
 */
package com.ixvavel.sixninexiu.lib.magicindicator.util;

import android.content.Context;

import com.ixvavel.sixninexiu.lib.magicindicator.buildins.UIUtil;

public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(Context context, double dp) {
        return UIUtil.dip2px(context, dp);
    }
}
