/*
 * Sets a view's opacity through View.setAlpha, where 0 is transparent and 1 is opaque.
 */
package com.ixvavel.sixninexiu.lib.jazzypager;

import android.view.View;

public final class ViewAlphaUtil {

    private ViewAlphaUtil() {
    }

    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }
}
