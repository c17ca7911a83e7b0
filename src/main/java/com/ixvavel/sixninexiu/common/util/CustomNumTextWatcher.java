package com.ixvavel.sixninexiu.common.util;

import android.text.Editable;
import android.text.TextWatcher;

/** A gift number does not start with 0: leading zeros typed into the custom number are dropped. */
class CustomNumTextWatcher implements TextWatcher {
    final GiftPanel panel;

    CustomNumTextWatcher(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        while (s.length() > 0 && s.charAt(0) == '0') {
            s.delete(0, 1);
        }
    }
}
