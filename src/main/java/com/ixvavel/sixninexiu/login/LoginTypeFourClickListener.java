package com.ixvavel.sixninexiu.login;

import android.view.View;

/**
 * one-key button of the bottom-sheet login: login type 4.
 */
class LoginTypeFourClickListener implements View.OnClickListener {

    final LoginDialogHelper helper;

    LoginTypeFourClickListener(LoginDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        helper.startLogin(helper.activity, 4);
    }
}
