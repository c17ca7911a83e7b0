/*
 * Passes the server's answer to a third-party sign-in back to whichever screen started it. The
 * constructor that is used sets one activity field and leaves the other null, and each callback
 * branches on that. A failure closes the progress dialog and turns the third-party buttons back on
 * before showing the error. A success goes to VerifyLoginCallback.loginDone on the account screen,
 * or is finished here for the entry screen.
 */
package com.ixvavel.sixninexiu.login;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.AccountManager;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.view.dialog.NotLoginDialog;

/**
 * Answer of the server sign-in after a QQ / WeChat / Weibo / Baidu sign-in, for the account login
 * screen or the login entry screen; type is the statistics type (1 WeChat, 2 QQ, 3 Weibo, 4 Baidu).
 */
class ThirdLoginCallback implements LoginRequest.ResultCallback {

    /**
     * Exactly one of loginActivity and entryActivity is non-null; the else branches rely on this
     * when they call entryActivity directly.
     */
    final LoginActivity loginActivity;
    final LoginEntryActivity entryActivity;
    final int type;

    ThirdLoginCallback(LoginActivity activity, int type) {
        this.loginActivity = activity;
        this.entryActivity = null;
        this.type = type;
    }

    ThirdLoginCallback(LoginEntryActivity activity, int type) {
        this.loginActivity = null;
        this.entryActivity = activity;
        this.type = type;
    }

    @Override
    public void error(int code) {
        if (loginActivity != null) {
            loginActivity.dismissProgressDialog();
            loginActivity.setThridBtnClickable();
            LoginErrorHandler.show(loginActivity, code);
        } else {
            entryActivity.dismissProgressDialog();
            entryActivity.setThridBtnClickable();
            entryActivity.showErrorToast(code);
        }
    }

    @Override
    public void neterror(int code, String message) {
        if (loginActivity != null) {
            loginActivity.dismissProgressDialog();
            loginActivity.setThridBtnClickable();
            LoginErrorHandler.showError(loginActivity, code, message);
        } else {
            entryActivity.dismissProgressDialog();
            entryActivity.setThridBtnClickable();
            entryActivity.showErrorToast(code, message);
        }
    }

    @Override
    public void success(Object user) {
        if (loginActivity != null) {
            VerifyLoginCallback.loginDone(loginActivity, (UserBase) user, type);
        } else {
            // As a one-key sign-in ends (OneKeyLoginCallback): a pending deletion is shown, else
            // the entry screen goes on.
            entryActivity.dismissProgressDialog();
            // A non-empty applytime marks an account awaiting deletion: only the dialog is shown,
            // and the login flags, statistics and gotoSuccess are skipped, so the user is not
            // signed in.
            String applytime = ((UserBase) user).getApplytime();
            if (!TextUtils.isEmpty(applytime)) {
                new NotLoginDialog(entryActivity, applytime).show();
                return;
            }
            // Both login-changed flags are set before the statistics and gotoSuccess, in the same
            // order loginDone uses on the account screen.
            AccountManager.loginChanged = true;
            NineShowApplication.setLoginStateChanged(true);
            entryActivity.statisticsLoginAction(type);
            ToastUtil2.show(entryActivity, "登录成功");
            entryActivity.gotoSuccess(user);
        }
    }
}
