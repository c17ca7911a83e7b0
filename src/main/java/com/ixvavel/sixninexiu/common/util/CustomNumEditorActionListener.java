/*
 * Routes the keyboard's done or send action, or a released Enter key, on the custom gift-number
 * field into CustomNumConfirmClickListener.confirm.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** The keyboard's done key on the custom gift number confirms it like the confirm button. */
class CustomNumEditorActionListener implements TextView.OnEditorActionListener {
    final GiftPanel panel;

    CustomNumEditorActionListener(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME actions can arrive with a null event, hence the null check; a hardware Enter counts
        // only on key up, so one press confirms once.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
            CustomNumConfirmClickListener.confirm(panel);
            // True marks the action handled; for any other action the editor does its default.
            return true;
        }
        return false;
    }
}
