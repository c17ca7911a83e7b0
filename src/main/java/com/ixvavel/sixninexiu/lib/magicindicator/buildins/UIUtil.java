/*
 * Converts dp to screen pixels.
 */
package com.ixvavel.sixninexiu.lib.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {

    private UIUtil() {
    }

    public static int dip2px(Context context, double dp) {
        // Adding 0.5 before the cast rounds positive values to nearest. For example, 10.3dp at
        // density 2 gives 21.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
