package com.ixvavel.sixninexiu.onekey.jverify;

/**
 * The screen a one-key sign-in reports to (OneKeyLoginManager).
 */
public interface LoginCallback {
    void showLoading();

    void dissLoading();

    /** Signed in; user is the UserBase. */
    void gotoSuccess(Object user);

    /** One-key sign-in is not possible or failed: offer the other ways. */
    void gotoFailed();

    /** The user chose to sign in with another number. */
    void gotoOther();

    void cancelLogin();

    void showErrorToast(int code);

    void showErrorToast(int code, String message);
}
