/*
 * Close handler for the dynamic bottom dialog; it only dismisses, without notifying the click-type
 * callback.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class DynamicBottomCloseListener implements View.OnClickListener {

    final DynamicBottomDialog dialog;

    DynamicBottomCloseListener(DynamicBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
