/*
 * Handles the server's answer to a bottom-sheet third-party sign-in. Each error closes the
 * helper's dialogs and shows a toast for its code. A success either shows the pending-deletion
 * dialog or marks the login as changed and lets the helper finish through onLoginSuccess.
 */
package com.ixvavel.sixninexiu.login;

import android.content.Context;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.AccountManager;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.view.dialog.NotLoginDialog;

/**
 * Answer of the server sign-in of the bottom-sheet login (openUid: the platform's user id).
 */
class ThirdLoginRequestCallback implements LoginRequest.ResultCallback {

    final LoginDialogHelper helper;
    final String openUid;
    final Context context;

    ThirdLoginRequestCallback(LoginDialogHelper helper, String openUid, Context context) {
        this.helper = helper;
        this.openUid = openUid;
        this.context = context;
    }

    @Override
    public void error(int code) {
        helper.dismissDialogs();
        helper.showErrorToast(code);
    }

    @Override
    public void neterror(int code, String message) {
        helper.dismissDialogs();
        helper.showErrorToast(code, message);
    }

    @Override
    public void success(Object user) {
        String applytime = ((UserBase) user).getApplytime();
        if (!TextUtils.isEmpty(applytime)) {
            helper.dismissDialogs();
            // The deletion dialog needs a live activity; if the activity is gone or finishing, the
            // dialogs are still closed and the sign-in ends with no message.
            if (helper.activity != null && !helper.activity.isFinishing()) {
                new NotLoginDialog(helper.activity, applytime).show();
            }
            return;
        }
        AccountManager.loginChanged = true;
        NineShowApplication.setLoginStateChanged(true);
        // This toast uses the stored context, not the helper's activity.
        ToastUtil2.show(context, "登录成功");
        helper.onLoginSuccess();
    }
}
