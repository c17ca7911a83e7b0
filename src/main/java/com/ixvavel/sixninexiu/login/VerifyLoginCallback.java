package com.ixvavel.sixninexiu.login;

import android.content.Intent;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.util.AccountManager;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.view.dialog.NotLoginDialog;

/**
 * Answer of the phone number and password sign-in. A refusal that asks for the slider check
 * (CODE_NEED_VERIFY) starts it, and the check signs in again with its token.
 */
class VerifyLoginCallback implements LoginRequest.ResultCallback {

    /** The server's code for "pass the slider check first" (not named elsewhere in the code, guess). */
    static final int CODE_NEED_VERIFY = 4106;

    final LoginActivity activity;
    final String mobile;
    final String password;

    VerifyLoginCallback(LoginActivity activity, String mobile, String password) {
        this.activity = activity;
        this.mobile = mobile;
        this.password = password;
    }

    @Override
    public void error(int code) {
        if (code == CODE_NEED_VERIFY) {
            activity.staratVerfication(mobile, password, this);
            return;
        }
        activity.dismissProgressDialog();
        LoginErrorHandler.show(activity, code);
    }

    @Override
    public void neterror(int code, String message) {
        if (code == CODE_NEED_VERIFY) {
            activity.staratVerfication(mobile, password, this);
            return;
        }
        activity.dismissProgressDialog();
        LoginErrorHandler.showError(activity, code, message);
    }

    @Override
    public void success(Object user) {
        loginDone(activity, (UserBase) user, 0);
    }

    /**
     * A signed-in user on the account login screen (type as statisticsLoginAction takes it). An
     * account with a pending deletion (applytime) is not signed in: the dialog says so. Otherwise
     * the caller gets result 20; a screen opened from the splash (login / just_go_main) and not from
     * a live room goes on to the main tabs itself.
     */
    static void loginDone(LoginActivity activity, UserBase user, int type) {
        activity.dismissProgressDialog();
        if (activity.isFinishing()) {
            return;
        }
        if (!TextUtils.isEmpty(user.getApplytime())) {
            new NotLoginDialog(activity, user.getApplytime()).show();
            return;
        }
        AccountManager.loginChanged = true;
        NineShowApplication.setLoginStateChanged(true);
        activity.statisticsLoginAction(type);
        ToastUtil2.show(activity, "登录成功");
        BroadcastManager.getInstance().sendBroadcast("action_login_success", 1048581, null);
        if ((activity.justGoMain || activity.isFromLogin) && !activity.isFromLiveRoom) {
            activity.startActivity(new Intent().setClassName(activity, RoomNavigator.MAIN_ACTIVITY));
            NineShowApplication.getInstance().finishActivity(LoginEntryActivity.class);
        }
        activity.setResult(20, new Intent());
        activity.finish();
    }
}
