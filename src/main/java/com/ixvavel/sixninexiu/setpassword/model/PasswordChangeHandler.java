/*
 * Handles the HTTP reply to a set-password request for PasswordModel and reports back through its
 * presenter. Loading is hidden first on every path. A string code of 200 with a parsable user
 * saves that user as the logged-in account and sets the refresh flags. It also clears the user's
 * stored game value and model cache, sends a badge broadcast, and then ends with a success toast.
 * Any other code shows the server message or a fallback text.
 */
package com.ixvavel.sixninexiu.setpassword.model;

import android.text.TextUtils;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.util.AccountManager;
import com.ixvavel.sixninexiu.fragment.AttentionFragment;
import com.ixvavel.sixninexiu.fragment.LoginRefreshFragment;
import com.ixvavel.sixninexiu.game.MySharedPrefs;
import com.ixvavel.sixninexiu.login.LoginRequest;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class PasswordChangeHandler extends TextHttpResponseHandler {

    final PasswordModel owner;

    PasswordChangeHandler(PasswordModel owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        // A failed request only hides loading; no toast is shown.
        owner.presenter.showLoading(false);
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        owner.presenter.showLoading(false);
        // With a null body nothing more happens, and loading is already hidden.
        if (s != null) {
            try {
                JSONObject json = new JSONObject(s);
                String code = json.optString("code");
                // The code is compared as a string, so a missing code, or any other value, takes
                // the error branch below.
                if (code.equals("200")) {
                    // getJSONObject throws if data is missing; the catch below prints it, and no
                    // toast is shown.
                    JSONObject data = json.getJSONObject("data");
                    UserBase userBase = LoginRequest.parseUserBase(data);
                    // When parseUserBase returns null, a server error toast is shown and no login
                    // state changes.
                    if (userBase == null) {
                        owner.presenter.showToast("服务器异常");
                    } else {
                        NineShowApplication.setLoggedOut(false);
                        NineShowApplication.setLoginStateChanged(true);
                        // Stores the returned user as the current login with the fixed login type
                        // strings shown.
                        NineShowApplication.accountManager.saveLoginInfo(userBase, "", "onekeylogincmcm", "cmquick");
                        AccountManager.loginChanged = true;
                        NineShowApplication.setLoginStateChanged(true);
                        // These static flags tell the attention and login-refresh fragments to
                        // reload.
                        AttentionFragment.needsRefresh = true;
                        LoginRefreshFragment.needRefresh = true;
                        // The key is the uid turned into a string, for example uid 123 clears the
                        // value under "123".
                        MySharedPrefs.removeGameValue(AppGlobals.appContext, userBase.getUid() + "");
                        PasswordModel.clearCache();
                        BroadcastManager.getInstance().sendBroadcast("action_refersh_badge", 1048581, null);
                        owner.presenter.showToast("设置密码成功");
                        owner.presenter.successFinish();
                    }
                } else {
                    // Falls back to a generic failure text when the server gives no message.
                    String msg = json.optString("message");
                    if (TextUtils.isEmpty(msg)) {
                        msg = "修改失败";
                    }
                    owner.presenter.showToast(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
