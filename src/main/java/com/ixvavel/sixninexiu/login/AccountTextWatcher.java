/*
 * Only afterTextChanged does any work: it toggles a view field of LoginActivity, read directly
 * through the kept activity reference, and the other two callbacks are empty.
 */
package com.ixvavel.sixninexiu.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Account field of the login screen: its clear button shows while there is text.
 */
class AccountTextWatcher implements TextWatcher {

    final LoginActivity activity;

    AccountTextWatcher(LoginActivity activity) {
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
        // TextUtils.isEmpty treats null and zero-length text alike, and GONE also frees the
        // button's layout space.
        activity.account_reset.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }
}
