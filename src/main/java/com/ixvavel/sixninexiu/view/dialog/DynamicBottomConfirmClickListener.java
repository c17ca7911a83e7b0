/*
 * Confirm handler for the dynamic bottom dialog: it passes 0 to the click-type callback when one
 * is set, then dismisses. Callers tell confirm (0) from cancel (1) by that value.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class DynamicBottomConfirmClickListener implements View.OnClickListener {

    final DynamicBottomDialog dialog;

    DynamicBottomConfirmClickListener(DynamicBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Function1<Integer, Unit> dynamicClickType = dialog.getDynamicClickType();
        if (dynamicClickType != null) {
            Unit invoke = dynamicClickType.invoke(0);
        }
        dialog.dismiss();
    }
}
