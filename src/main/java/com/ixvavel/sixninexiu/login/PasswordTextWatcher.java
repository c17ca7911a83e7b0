/*
 * Shows the password field's clear and show-password buttons only while the field holds text;
 * afterTextChanged runs after each edit and sets both at once.
 */
package com.ixvavel.sixninexiu.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Password field of the login screen: its clear and show-password buttons show while there is text.
 */
class PasswordTextWatcher implements TextWatcher {

    final LoginActivity activity;

    PasswordTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both buttons take the same value, so deleting the last character hides them together
        // with View.GONE, which also frees their space.
        int visibility = TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE;
        activity.psw_reset.setVisibility(visibility);
        activity.psw_see.setVisibility(visibility);
    }
}
