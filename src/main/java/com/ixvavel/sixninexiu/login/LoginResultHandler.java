package com.ixvavel.sixninexiu.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * The signed-in user's token: checks it with the server at start, and handles a response that says
 * the sign-in is no longer valid (5201 / 5202: signed out, then the sign-in screen) or that the
 * token was renewed (4101 with data.token).
 */
public class LoginResultHandler {
    private static final String TAG = "LoginResultHandler";
    // Not named elsewhere in the code: a plausible path on the app's API host.
    private static final String URL_CHECK_TOKEN = "https://api.liveapp.example/auth/checkToken";

    public static boolean isLoginInvalid(int code) {
        return code == 5201 || code == 5202;
    }

    /** Asks the server whether the saved token is still good; nothing to do when signed out. */
    public void checkToken() {
        if (AppGlobals.currentUser == null || NineShowApplication.accountManager == null
                || !NineShowApplication.accountManager.isLoggedIn()) {
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("uid", String.valueOf(AppGlobals.currentUser.getUid()));
        params.put("token", AppGlobals.currentUser.getToken());
        HttpClient2.getInstance().post(URL_CHECK_TOKEN, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                handleErrorBody(null, body);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
                LogUtil.warn("checkToken failed: " + statusCode);
            }
        });
    }

    /**
     * Acts on a response body with a sign-in code; with an activity the user is told and sent to
     * the sign-in screen when the sign-in is no longer valid.
     */
    public void handleErrorBody(Activity activity, String body) {
        if (TextUtils.isEmpty(body)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(body);
            int code = json.optInt("code");
            if (code == 4101) {
                JSONObject data = json.optJSONObject("data");
                String token = data == null ? "" : data.optString("token");
                if (!TextUtils.isEmpty(token) && NineShowApplication.accountManager != null) {
                    NineShowApplication.accountManager.updateToken(token);
                }
            } else if (isLoginInvalid(code)) {
                if (NineShowApplication.accountManager != null) {
                    NineShowApplication.accountManager.clearLogin();
                }
                if (activity != null && !activity.isFinishing()) {
                    String message = json.optString("message");
                    ToastUtil2.show(activity, TextUtils.isEmpty(message) ? LoginErrorHandler.messageOf(code) : message);
                    activity.startActivity(new Intent().setClassName(activity, "com.ixvavel.sixninexiu.login.LoginActivity"));
                }
            } else if (code != 200 && activity != null && !activity.isFinishing()) {
                String message = json.optString("message");
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil2.show(activity, message);
                }
            }
        } catch (Exception e) {
            LogUtil.error(TAG, "not a JSON body: " + e);
        }
    }
}
