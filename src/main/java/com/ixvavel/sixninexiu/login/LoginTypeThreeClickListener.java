package com.ixvavel.sixninexiu.login;

import android.view.View;

/**
 * Baidu button of the bottom-sheet login: login type 3.
 */
class LoginTypeThreeClickListener implements View.OnClickListener {

    final LoginDialogHelper helper;

    LoginTypeThreeClickListener(LoginDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        helper.startLogin(helper.activity, 3);
    }
}
