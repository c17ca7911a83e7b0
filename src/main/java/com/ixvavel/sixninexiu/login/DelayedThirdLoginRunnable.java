package com.ixvavel.sixninexiu.login;

/**
 * Weibo sign-in result of the bottom-sheet login, run on the UI thread: the server sign-in with the
 * Weibo user id.
 */
class DelayedThirdLoginRunnable implements Runnable {

    final LoginDialogHelper helper;
    final String openId;
    final String accessToken;
    final String nickname;

    DelayedThirdLoginRunnable(LoginDialogHelper helper, String openId, String accessToken, String nickname) {
        this.helper = helper;
        this.openId = openId;
        this.accessToken = accessToken;
        this.nickname = nickname;
    }

    @Override
    public void run() {
        if (helper.activity == null || helper.activity.isFinishing()) {
            return;
        }
        helper.requestThirdPartyLogin(helper.activity, "", "", "", openId, "");
    }
}
