/*
 * Converts a size in sp to pixels with the context's display metrics, so the result follows the
 * user's font scale.
 */
package com.selector.picture.utils;

import android.content.Context;
import android.util.TypedValue;

public final class DimensionUtils {

    private DimensionUtils() {
    }

    /** sp to pixels. */
    public static float fromSp(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
