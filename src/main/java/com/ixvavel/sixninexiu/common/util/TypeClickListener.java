/*
 * Dialog click handler that acts only on click type 2: a listener built with clickType 1 calls
 * changeMode(0, 1), and any other listener flips the static AppConfig.mode via switchMode.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class TypeClickListener implements BaseDialog.ClickTypeListener {
    final AppConfig owner;
    final int clickType;

    public void onClickType(int type) {
        if (type != 2) return;
        if (clickType == 1) {
            owner.changeMode(0, 1);
        } else {
            // Mode 0 switches to 1, and any other mode value switches to 0.
            owner.switchMode(AppConfig.mode == 0 ? 1 : 0);
        }
    }

    TypeClickListener(AppConfig appConfig, int i) {
        owner = appConfig;
        clickType = i;
    }
}
