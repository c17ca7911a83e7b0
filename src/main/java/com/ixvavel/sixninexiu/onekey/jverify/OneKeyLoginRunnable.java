/*
 * Runs on the UI thread once the SDK has returned a token. It shows loading and sends the token to
 * LoginRequest.login with the mobilequick type; OneKeyLoginCallback handles the reply.
 */
package com.ixvavel.sixninexiu.onekey.jverify;

import com.ixvavel.sixninexiu.login.LoginRequest;

/**
 * 一键登录功能
 */
class OneKeyLoginRunnable implements Runnable {

    final OneKeyVerifyListener owner;
    final String token;

    OneKeyLoginRunnable(OneKeyVerifyListener owner, String token) {
        this.owner = owner;
        this.token = token;
    }

    @Override
    public void run() {
        owner.manager.view.showLoading();
        LoginRequest.login(owner.activity, "", token, "", "mobilequick", new OneKeyLoginCallback(this));
    }
}
