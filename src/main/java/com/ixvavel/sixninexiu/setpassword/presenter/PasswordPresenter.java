/*
 * Checks the password form before asking the model to save it, and passes model results on to the
 * view. submitPassword runs its checks in a fixed order and stops at the first failure, showing a
 * toast for it. The model gets this presenter as its callback, so results come back through
 * showLoading, showToast and successFinish. Each of these checks for a null view.
 */
package com.ixvavel.sixninexiu.setpassword.presenter;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.util.LoginChecker;
import com.ixvavel.sixninexiu.login.LoginErrorHandler;
import com.ixvavel.sixninexiu.setpassword.contract.PasswordContract;
import com.ixvavel.sixninexiu.setpassword.model.PasswordModel;
import com.ixvavel.sixninexiu.setpassword.model.PasswordModelApi;
import com.ixvavel.sixninexiu.setpassword.view.PasswordView;

public class PasswordPresenter extends BasePresenter<PasswordView> implements PasswordCallback, PasswordContract {

    /**
     * Created in the constructor with this presenter as its callback; submit is only called after
     * every check has passed.
     */
    private PasswordModelApi model;

    public PasswordPresenter(PasswordView view) {
        super(view);
        model = new PasswordModel(this);
    }

    @Override
    public void submitPassword(String password, String passwordConfirm) {
        // No current user means nothing is sent, since the check below needs that user's username.
        if (null == AppGlobals.currentUser) {
            if (null != view) {
                view.showToast("用户信息异常,请重新登录");
            }
            return;
        }

        // Null input returns silently, while empty input gets a toast.
        if (null == password || null == passwordConfirm) {
            return;
        }
        // Stays true only if no earlier check failed. For example, "abc" and "abd" fail on the
        // mismatch check before LoginChecker runs.
        boolean flag = true;
        if (TextUtils.isEmpty(password)) {
            flag = false;
            if (null != view) {
                view.showToast("请输入密码");
            }
        } else if (TextUtils.isEmpty(passwordConfirm)) {
            flag = false;
            if (null != view) {
                view.showToast("请输入确认密码");
            }
        } else if (!password.equals(passwordConfirm)) {
            flag = false;
            if (null != view) {
                view.showToast("两次输入的密码不一致");
            }
        } else {
            // Only a result of 200 lets the password through. Any other result shows why.
            int checkNum = LoginChecker.checkLogin(AppGlobals.currentUser.getUsername(), password);
            if (checkNum != 200) {
                flag = false;
                if (null != view) {
                    // LoginErrorHandler turns the non-200 result into the message shown to the
                    // user.
                    view.showToast(LoginErrorHandler.messageOf(checkNum));
                }
            }
        }
        if (flag) {
            model.submit(password, passwordConfirm);
        }
    }

    @Override
    public void showLoading(boolean isShow) {
        // Every view call is guarded the same way, so a model callback with no view attached does
        // nothing.
        if(null != view){
            view.showLoading(isShow);
        }
    }

    @Override
    public void showToast(String msg) {
        if(null != view){
            view.showToast(msg);
        }
    }

    @Override
    public void successFinish() {
        if(null != view){
            view.successFinish();
        }
    }
}
