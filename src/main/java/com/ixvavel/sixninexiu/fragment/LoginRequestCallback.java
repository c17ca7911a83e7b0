/*
 * Reports a login request's outcome to the attention fragment. Every path hides the loading
 * indicator, errors are shown through LoginErrorHandler, and success reloads the follow list.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.login.LoginErrorHandler;
import com.ixvavel.sixninexiu.login.LoginRequest;

class LoginRequestCallback implements LoginRequest.ResultCallback {

    LoginRequestCallback(AttentionFragment outerInstance) {
        this.fragment = outerInstance;
    }

    @Override
    public void error(int i) {
        fragment.hideLoading();
        // Error code 5201 returns without showing any message.
        if (i == 5201) {
            return;
        }
        LoginErrorHandler.showError(fragment.getActivity(), i);
    }

    @Override
    public void neterror(int i, String str) {
        fragment.hideLoading();
        LoginErrorHandler.showNetError(fragment.getActivity(), i, str);
    }

    /**
     * The login popup is closed before the success toast and before the follow list is reloaded
     * with false.
     */
    @Override
    public void success(Object obj) {
        if (fragment.loginPopup != null && fragment.loginPopup.isShowing()) {
            fragment.loginPopup.dismiss();
        }
        fragment.hideLoading();
        ToastUtil2.showToast(fragment.getActivity(), "登录成功");
        fragment.loadFollowList(false);
    }

    private final AttentionFragment fragment;
}
