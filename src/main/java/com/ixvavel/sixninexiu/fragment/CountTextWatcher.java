/*
 * Passes the current text length to both counters of PhotoShareFragment after every edit.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.Editable;

import com.ixvavel.sixninexiu.common.util.CallbackHolder.SimpleTextWatcher;

class CountTextWatcher extends SimpleTextWatcher {
    final PhotoShareFragment fragment;

    CountTextWatcher(PhotoShareFragment photoShareFragment) {
        this.fragment = photoShareFragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Length counts chars, so an emoji made of a surrogate pair counts as two.
        int length = s.length();
        this.fragment.setTextCount(length);
        this.fragment.setRemainCount(length);
    }
}
