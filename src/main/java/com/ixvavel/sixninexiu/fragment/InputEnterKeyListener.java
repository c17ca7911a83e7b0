/*
 * Turns an enter press in a SearchFragment's input into a search. It hides the soft keyboard,
 * moves focus to focusView, notifies the fragment and calls search with 0, the current keyword and
 * false.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixvavel.sixninexiu.common.util.ClickUtil;

class InputEnterKeyListener implements View.OnKeyListener {
    final SearchFragment fragment;

    InputEnterKeyListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // 66 is the enter key, 0 is ACTION_DOWN
        if (keyCode == 66 && event.getAction() == 0) {
            InputMethodManager inputManager = (InputMethodManager)this.fragment.getActivity().getSystemService("input_method");
            if (inputManager.isActive()) {
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            this.fragment.focusView.requestFocus();
            this.fragment.onSearchConfirm();
            // onSearchConfirm runs on every enter press, but the search call is skipped when
            // ClickUtil reports a fast repeat.
            if (!ClickUtil.isFastClick()) {
                this.fragment.search(0, this.fragment.keyword, false);
            }

            return true;
        } else {
            return false;
        }
    }
}
