package com.ixvavel.sixninexiu.login;

import android.view.View;

/**
 * WeChat button of the bottom-sheet login: login type 2.
 */
class LoginTypeTwoClickListener implements View.OnClickListener {

    final LoginDialogHelper helper;

    LoginTypeTwoClickListener(LoginDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        helper.startLogin(helper.activity, 2);
    }
}
