package com.ixvavel.sixninexiu.login;

import android.view.View;

/**
 * QQ button of the bottom-sheet login: login type 1.
 */
class LoginTypeOneClickListener implements View.OnClickListener {

    final LoginDialogHelper helper;

    LoginTypeOneClickListener(LoginDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        helper.startLogin(helper.activity, 1);
    }
}
