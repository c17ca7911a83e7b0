package com.ixvavel.sixninexiu.login;

import com.ixvavel.sixninexiu.bean.UserBase;

/**
 * Told when the signed-in user's data is saved anew (NineShowApplication.addUserChangeListener).
 */
public interface UserChangeListener {
    void onUserChanged(UserBase user);
}
