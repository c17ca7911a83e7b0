/*
 * After every edit, passes the text's current length in chars to
 * PersonalInfoEditFragment.updateInputLength; the other watcher callbacks come from
 * SimpleTextWatcher.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.Editable;

import com.ixvavel.sixninexiu.common.util.CallbackHolder.SimpleTextWatcher;

class InputLengthWatcher extends SimpleTextWatcher {
    final PersonalInfoEditFragment owner;

    InputLengthWatcher(PersonalInfoEditFragment personalInfoEditFragment) {
        this.owner = personalInfoEditFragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.owner.updateInputLength(s.length());
    }
}
