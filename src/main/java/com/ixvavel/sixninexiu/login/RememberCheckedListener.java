package com.ixvavel.sixninexiu.login;

import android.widget.CompoundButton;

import com.ixvavel.sixninexiu.common.AppConfig;

/**
 * Agreement box of the account login screen: each toggle is kept as the privacy setting, as on the
 * login entry screen (SwitchCheckedListener).
 */
class RememberCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final LoginActivity activity;

    RememberCheckedListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppConfig.getInstance().setPrivicyEnable(isChecked);
    }
}
