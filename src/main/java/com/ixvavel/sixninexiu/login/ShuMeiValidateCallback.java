package com.ixvavel.sixninexiu.login;

import com.ixvavel.sixninexiu.common.ShuMeiHelper;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

/**
 * End of the slider check on the account login screen: passed signs in again with the same
 * account and password and the check's token; failed says why.
 */
class ShuMeiValidateCallback implements ShuMeiHelper.ValidateCallback {

    final LoginActivity activity;
    final String mobile;
    final String password;

    ShuMeiValidateCallback(LoginActivity activity, String mobile, String password) {
        this.activity = activity;
        this.mobile = mobile;
        this.password = password;
    }

    @Override
    public void onSuccess(String token) {
        activity.login(mobile, password, token);
    }

    @Override
    public void onFailure(String message) {
        ToastUtil2.show(activity, message);
    }
}
