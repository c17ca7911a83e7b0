package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.login.UserChangeListener;

/**
 * A newly saved user (login, logout, profile change) redraws the personal center; the badges are
 * fetched again for the new user.
 */
class UserChangeHandler implements UserChangeListener {
    final PersonalCenterFragment owner;

    UserChangeHandler(PersonalCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onUserChanged(UserBase user) {
        owner.badgeLoadState = 0;
        if (owner.isAdded() && owner.getView() != null) {
            owner.refreshAll();
        }
    }
}
