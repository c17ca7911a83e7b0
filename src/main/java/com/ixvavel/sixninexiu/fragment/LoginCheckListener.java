/*
 * Dialog callback for MemberFragment. On confirm, a logged-in user gets handleAction for the tab
 * type given at construction. Without a user, the login screen opens, but only if the fragment is
 * still attached to an activity. Only types 1, 2 and 3 trigger an action, and cancel does nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.login.LoginActivity;

class LoginCheckListener implements RoomNavigator.DialogCallback {
    final MemberFragment fragment;
    final int tabType;

    LoginCheckListener(MemberFragment memberFragment, int tabType) {
        this.fragment = memberFragment;
        this.tabType = tabType;
    }


    @Override
    public void confirm(String msg) {
        if (AppGlobals.currentUser != null) {
            if (this.tabType == 2) {
                this.fragment.handleAction(2);
            } else if (this.tabType == 1) {
                this.fragment.handleAction(1);
            } else if (this.tabType == 3) {
                this.fragment.handleAction(3);
            }
        } else if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().startActivity(new Intent(this.fragment.getActivity(), LoginActivity.class));
        }
    }

    @Override
    public void cancle() {
    }
}
