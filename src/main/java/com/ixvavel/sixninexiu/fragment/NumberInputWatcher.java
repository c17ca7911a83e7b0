/*
 * Keeps a count field to at most five digits with no leading zeros. beforeTextChanged stores the
 * previous numeric value, or -1 when the field was empty. afterTextChanged rewrites the text when
 * it changed in a way that needs cleanup, writing back to the fragment's countInput. Each setText
 * call fires this watcher again. A rewrite pass ends once the text parses to the value stored just
 * before it, so rewriting stops after at most a couple of passes.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

class NumberInputWatcher implements TextWatcher {

    /**
     * Holds the value from before the latest edit. It is -1 when that text was empty and starts at
     * 0.
     */
    private int lastValue;

    final AnchorVideoInfoFragment fragment;

    NumberInputWatcher(AnchorVideoInfoFragment fragment) {
        this.fragment = fragment;
        lastValue = 0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (TextUtils.isEmpty(s)) {
            lastValue = -1;
        } else {
            // Integer.valueOf throws NumberFormatException on non-digits or on values beyond int
            // range, so the field must hold only digits. Text too long for an int keeps the
            // previous value.
            if (s.length() < 10) {
                lastValue = Integer.valueOf(s.toString());
            }
        }
        LogUtil.debug("sch", "temp=" + lastValue);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text that was already empty is left alone, so clearing the field does not loop.
        if (!(TextUtils.isEmpty(s) && lastValue == -1)) {
            //等于0的情况，并且字符串大于一位的时候
            if (TextUtils.isEmpty(s) || s.length() > 5 || (Integer.valueOf(s.toString()) == 0 && s.toString().length() > 1) || lastValue != Integer.valueOf(s.toString())) {
                //去除开头的0
                while (s.toString().length() > 1 && s.toString().startsWith("0")) {
                    // Example: "007" becomes "7". A lone "0" is kept because the loop needs more
                    // than one character.
                    s.delete(0, 1);
                }

                // 超过5位时限制为99999
                if (s.length() > 5) {
                    // The toast only shows when the field already held 99999. Typing a digit onto
                    // "99999" gives "999997", so the field is reset and the toast shows. A longer
                    // entry that came from a smaller value is capped silently.
                    if (lastValue == 99999) {
                        RoomNavigator.showToast("已到最大数量99999个");
                        fragment.countInput.setText("99999");
                        fragment.countInput.setSelection(5);
                    } else {
                        fragment.countInput.setText("99999");
                        fragment.countInput.setSelection(5);
                    }
                } else {
                    // Writing the cleaned text back fires the watcher again. That pass stops
                    // because the value now matches the one stored before it.
                    fragment.countInput.setText(s);
                    fragment.countInput.setSelection(s.length());
                }

            }
        }
    }
}
