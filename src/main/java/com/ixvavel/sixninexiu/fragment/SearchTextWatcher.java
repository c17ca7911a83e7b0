package com.ixvavel.sixninexiu.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the host list as the search text changes; clearing the text shows every host again.
 */
class SearchTextWatcher implements TextWatcher {
    final HostListPopupFragment fragment;

    SearchTextWatcher(HostListPopupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.fragment.filter(s.toString());
    }
}
