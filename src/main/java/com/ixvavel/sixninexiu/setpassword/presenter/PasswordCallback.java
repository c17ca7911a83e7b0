package com.ixvavel.sixninexiu.setpassword.presenter;

/**
 * What the set-password model reports to its presenter.
 */
public interface PasswordCallback {
    void showLoading(boolean isShow);

    void showToast(String msg);

    void successFinish();
}
