package com.ixvavel.sixninexiu.common.util;

import java.util.TimerTask;

import keyboard.panel.util.KeyboardUtils;

/** Opens the keyboard on the custom gift number (run by the panel's timer, on the main thread). */
class ShowKeyboardTask extends TimerTask {
    final GiftPanel panel;

    ShowKeyboardTask(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        if (panel.giftNumInput != null) {
            panel.giftNumInput.post(() -> {
                if (panel.giftNumInput != null) {
                    KeyboardUtils.showSoftInput(panel.giftNumInput);
                }
            });
        }
    }
}
