package com.ixvavel.sixninexiu.setpassword.model;

/**
 * Sends a new password of the signed-in user.
 */
public interface PasswordModelApi {
    void submit(String password, String passwordConfirm);
}
