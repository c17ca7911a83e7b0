package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;
import android.view.View;

import java.util.Timer;

import keyboard.panel.util.KeyboardUtils;

/**
 * Confirm of the custom gift number: a number above 0 becomes the count to send; the keyboard
 * goes, the number panel closes and the gift panel comes back. The pending keyboard timer stops.
 */
class CustomNumConfirmClickListener implements View.OnClickListener {
    final GiftPanel panel;
    final Timer timer;

    CustomNumConfirmClickListener(GiftPanel panel, Timer timer) {
        this.panel = panel;
        this.timer = timer;
    }

    @Override
    public void onClick(View v) {
        timer.cancel();
        confirm(panel);
    }

    /** Takes the typed number (when above 0) as the count and closes the number panel. */
    static void confirm(GiftPanel panel) {
        if (panel.giftNumInput == null) {
            return;
        }
        String text = panel.giftNumInput.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            try {
                int count = Integer.parseInt(text);
                if (count > 0) {
                    panel.giftCount = count;
                    if (panel.giftNumText != null) {
                        panel.giftNumText.setText(String.valueOf(count));
                    }
                }
            } catch (NumberFormatException e) {
                ToastUtil2.showMessage("请输入正确的数量");
                return;
            }
        }
        KeyboardUtils.hideSoftInput(panel.giftNumInput);
        panel.resetCustomNumber();
    }
}
