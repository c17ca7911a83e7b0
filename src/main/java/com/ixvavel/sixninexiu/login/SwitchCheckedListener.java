/*
 * Writes each checked-state change of a compound button straight into AppConfig's privacy setting,
 * so the stored value always follows the switch position.
 */
package com.ixvavel.sixninexiu.login;

import android.widget.CompoundButton;

import com.ixvavel.sixninexiu.common.AppConfig;

/**
 * 开关checked监听
 */
class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final LoginEntryActivity activity;

    SwitchCheckedListener(LoginEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppConfig.getInstance().setPrivicyEnable(isChecked);
    }
}
