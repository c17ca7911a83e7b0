/*
 * Cancel handler for the dynamic bottom dialog: it reports 1 to the dialog's click-type callback
 * if one is set, then dismisses. The confirm handler reports 0 through the same callback.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class DynamicBottomCancelClickListener implements View.OnClickListener {

    final DynamicBottomDialog dialog;

    DynamicBottomCancelClickListener(DynamicBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Function1<Integer, Unit> dynamicClickType = dialog.getDynamicClickType();
        if (dynamicClickType != null) {
            Unit invoke = dynamicClickType.invoke(1);
        }
        dialog.dismiss();
    }
}
