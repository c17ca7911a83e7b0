/*
 * Kotlin function object that returns the item count times the ratio, with the fraction dropped.
 * The result depends only on those two constructor values, not on the layout passed in.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.widget.LinearLayout;

import kotlin.jvm.functions.Function1;

class PushNotifyHeightCalculator implements Function1<LinearLayout, Integer> {
    final PushNotifyDialog dialog;
    final int count;
    final double ratio;

    PushNotifyHeightCalculator(PushNotifyDialog dialog, int itemsCount, double ratio) {
        this.dialog = dialog;
        this.count = itemsCount;
        this.ratio = ratio;
    }

    @Override
    public Integer invoke(LinearLayout layout) {
        // For example, 3 items at ratio 40.5 give 121.5, which the int cast truncates to 121.
        double height = (double) this.count * this.ratio;
        return (int) height;
    }
}
