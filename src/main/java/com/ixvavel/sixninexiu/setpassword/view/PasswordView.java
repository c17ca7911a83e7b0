/*
 * Methods a set-password screen offers for showing progress, messages and completion.
 */
package com.ixvavel.sixninexiu.setpassword.view;

/**
 * A set-password screen.
 */
public interface PasswordView {
    void showToast(String msg);

    void showLoading(boolean isShow);

    void successFinish();
}
