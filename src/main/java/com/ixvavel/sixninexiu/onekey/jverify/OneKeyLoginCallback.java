/*
 * Handles the server reply to the token login started by OneKeyLoginRunnable. It reaches the UI
 * through the chain runnable, verify listener, manager and view. Both failure paths hide loading,
 * switch to the failed state, show a toast and record event 94214.
 */
package com.ixvavel.sixninexiu.onekey.jverify;

import android.text.TextUtils;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.common.util.AccountManager;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.login.LoginRequest;
import com.ixvavel.sixninexiu.view.dialog.NotLoginDialog;

class OneKeyLoginCallback implements LoginRequest.ResultCallback {

    final OneKeyLoginRunnable owner;

    OneKeyLoginCallback(OneKeyLoginRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void error(int status) {
        owner.owner.manager.view.dissLoading();
        owner.owner.manager.view.gotoFailed();
        owner.owner.manager.view.showErrorToast(status);
        LogUtil.log("dfdasfdsas", "失败");
        EventTracker.onEvent("94214");
    }

    @Override
    public void neterror(int status, String applytime) {
        owner.owner.manager.view.dissLoading();
        owner.owner.manager.view.gotoFailed();
        owner.owner.manager.view.showErrorToast(status, applytime);
        EventTracker.onEvent("94214");
        LogUtil.log("dfdasfdsas", "网络失败");
    }

    @Override
    public void success(Object obj) {
        owner.owner.manager.view.dissLoading();
        // The result is read as a UserBase; its applytime decides between the two branches below.
        String applytime = ((UserBase) obj).getApplytime();
        // An empty applytime completes the login. A non-empty one keeps the auth page open and
        // only shows NotLoginDialog built with that value.
        if (TextUtils.isEmpty(applytime)) {
            // The global login-changed flags are set before the view's success callback runs.
            AccountManager.loginChanged = true;
            NineShowApplication.setLoginStateChanged(true);
            EventTracker.onEvent("94203");
            ToastUtil2.show(AppGlobals.appContext, "登录成功");
            if (obj != null) {
                owner.owner.manager.view.gotoSuccess(obj);
            }
            // The auth page has to be closed here because startAuth turns autoFinish off.
            JVerificationInterface.dismissLoginAuthActivity();
        } else {
            NotLoginDialog dialog = new NotLoginDialog(owner.owner.activity, applytime);
            dialog.show();
        }
    }
}
