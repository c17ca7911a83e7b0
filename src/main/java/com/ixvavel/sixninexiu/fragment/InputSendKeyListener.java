/*
 * Treats an Enter key press in the keyword input as submit. The soft keyboard is hidden, focus
 * moves to a holder view, and the fragment submits the input.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class InputSendKeyListener implements View.OnKeyListener {
    final KeywordInputFragment fragment;

    InputSendKeyListener(KeywordInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled, so one press submits once; the matching ACTION_UP returns
        // false.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 处理事件
            InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            fragment.focusHolderView.requestFocus();
            fragment.submitInput();
            // Returning true consumes the key so the view does not also handle Enter itself.
            return true;
        }
        return false;
    }
}
