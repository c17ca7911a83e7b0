/*
 * Opens LoginActivity from any Fragment when its view is clicked. Clicks that ClickUtil reports as
 * too fast are ignored, so repeated taps do not start several login screens.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.login.LoginActivity;

class LoginRedirectClickListener implements View.OnClickListener {
    final Fragment fragment;

    LoginRedirectClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!ClickUtil.isFastClick()) {
            this.fragment.startActivity(new Intent(this.fragment.getActivity(), LoginActivity.class));
        }
    }
}
