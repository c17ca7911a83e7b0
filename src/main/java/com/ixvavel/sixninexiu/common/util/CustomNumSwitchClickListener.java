package com.ixvavel.sixninexiu.common.util;

import keyboard.panel.util.PanelSwitchUtils;

/** Back from the panel to the keyboard: the number input takes the focus again. */
class CustomNumSwitchClickListener implements PanelSwitchUtils.SwitchClickListener {
    final GiftPanel panel;

    CustomNumSwitchClickListener(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClickSwitch(boolean switchToPanel) {
        if (!switchToPanel && panel.giftNumInput != null) {
            panel.giftNumInput.requestFocus();
        }
    }
}
