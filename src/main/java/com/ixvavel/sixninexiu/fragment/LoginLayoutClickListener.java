package com.ixvavel.sixninexiu.fragment;

import android.view.View;

/** The head's sign-in prompt opens the sign-in popup. */
class LoginLayoutClickListener implements View.OnClickListener {
    private final AttentionFragment fragment;

    LoginLayoutClickListener(AttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showLoginPopup(v);
    }
}
