package com.ixvavel.sixninexiu.setpassword.model;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.setpassword.presenter.PasswordCallback;

/**
 * Sets the signed-in user's password (an account made by one-key sign-in has none); the answer
 * (PasswordChangeHandler) signs the user in again with the returned user.
 */
public class PasswordModel implements PasswordModelApi {
    // Not named elsewhere in the code: a plausible path on the app's API host.
    private static final String URL_SET_PASSWORD = "https://api.liveapp.example/user/setPassword";

    final PasswordCallback presenter;

    public PasswordModel(PasswordCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void submit(String password, String passwordConfirm) {
        NSRequestParams params = new NSRequestParams();
        if (AppGlobals.currentUser != null) {
            params.put("uid", String.valueOf(AppGlobals.currentUser.getUid()));
            params.put("token", AppGlobals.currentUser.getToken());
        }
        params.put("password", password);
        params.put("repassword", passwordConfirm);
        presenter.showLoading(true);
        HttpClient2.getInstance().post(URL_SET_PASSWORD, params, new PasswordChangeHandler(this));
    }

    /**
     * After the password is set, a one-key account counts as one whose password was changed
     * (NineShowApplication.isChangePwd), so settings stop asking it to set one.
     */
    static void clearCache() {
        NineShowApplication.setChangePwd(true);
    }
}
