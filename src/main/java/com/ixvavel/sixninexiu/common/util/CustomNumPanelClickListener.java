package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import java.util.Timer;

import keyboard.panel.util.KeyboardUtils;

/**
 * A tap on the custom number panel around the input: it closes without changing the count, the
 * keyboard goes and the gift panel comes back. The pending keyboard timer stops.
 */
class CustomNumPanelClickListener implements View.OnClickListener {
    final GiftPanel panel;
    final Timer timer;

    CustomNumPanelClickListener(GiftPanel panel, Timer timer) {
        this.panel = panel;
        this.timer = timer;
    }

    @Override
    public void onClick(View v) {
        timer.cancel();
        KeyboardUtils.hideSoftInput(panel.giftNumInput);
        panel.resetCustomNumber();
    }
}
