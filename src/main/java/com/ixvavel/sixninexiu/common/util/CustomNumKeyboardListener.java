package com.ixvavel.sixninexiu.common.util;

import com.kpswitch.widget.KPSwitchFSPanelFrameLayout;

import keyboard.panel.util.KeyboardUtils;

/**
 * The keyboard of the custom gift number went away without a confirm (back key): the number panel
 * closes and the gift panel comes back.
 */
class CustomNumKeyboardListener implements KeyboardUtils.OnKeyboardShowingListener {
    final GiftPanel panel;
    final KPSwitchFSPanelFrameLayout panelRoot;

    CustomNumKeyboardListener(GiftPanel panel, KPSwitchFSPanelFrameLayout panelRoot) {
        this.panel = panel;
        this.panelRoot = panelRoot;
    }

    @Override
    public void onKeyboardShowing(boolean isShowing) {
        if (!isShowing && panel.customNumShowing && !panelRoot.isPanelShowing()) {
            panel.resetCustomNumber();
        }
    }
}
