/*
 * Maps the notify-setting switches onto the fragment's settings. Sound and vibration are stored
 * directly, and the time switch turns the time mode on or off. The day and night buttons act as a
 * pair, where checking one unchecks the other. The live-message switch is passed on to the
 * fragment.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.CompoundButton;

import com.ixvavel.sixninexiu.R;

class SettingsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final NotifySettingFragment fragment;

    SettingsCheckedChangeListener(NotifySettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        switch (buttonView.getId()) {
            case R.id.sound_btn:

                fragment.settings.setSoundEnabled(isChecked);
                break;
            case R.id.shock_btn:
                fragment.settings.setVibrateEnabled(isChecked);
                break;
            case R.id.time_btn:
                // Turning the time switch on shows the time layout and defaults to day, mode 2.
                // Turning it off sets mode 0.
                if (isChecked) {
                    fragment.timeLayout.setVisibility(View.VISIBLE);
                    fragment.nightButton.setChecked(false);
                    fragment.dayButton.setChecked(true);
                    fragment.settings.setTimeMode(2);
                } else {
                    fragment.settings.setTimeMode(0);
                }
                break;
            case R.id.day_btn:
                if (isChecked) {
                    fragment.settings.setTimeMode(2);
                }
                // Setting the other button to the opposite state keeps the pair consistent.
                // Unchecking does not change the mode here; only a check sets it, 2 for day or 1
                // for night.
                fragment.nightButton.setChecked(!isChecked);
                break;
            case R.id.night_btn:
                if (isChecked) {
                    fragment.settings.setTimeMode(1);
                }
                fragment.dayButton.setChecked(!isChecked);

                break;
            case R.id.livemsg_btn:
                fragment.setLiveMessageEnabled(isChecked);
                break;
            default:
                break;
        }
    }
}
