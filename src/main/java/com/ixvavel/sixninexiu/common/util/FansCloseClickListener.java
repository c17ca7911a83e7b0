/*
 * Forwards a tap on the close button to FansPopupManager.hide and holds no state of its own.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

/**
 * The fan panel's close button.
 */
class FansCloseClickListener implements View.OnClickListener {
    final FansPopupManager manager;

    FansCloseClickListener(FansPopupManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        manager.hide();
    }
}
