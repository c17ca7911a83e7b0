package com.ixvavel.sixninexiu.setpassword.contract;

/**
 * What a set-password screen asks its presenter.
 */
public interface PasswordContract {
    void submitPassword(String password, String passwordConfirm);
}
