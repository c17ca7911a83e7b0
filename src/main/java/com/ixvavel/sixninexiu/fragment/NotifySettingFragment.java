/*
 * Builds the notification settings screen from fragment_notify_setting and loads the saved values
 * from NotifySettings into six switches. Only after that does it attach
 * SettingsCheckedChangeListener, so later toggles are stored. NotifySettings wraps one private
 * SharedPreferences store; the three boolean switches default to on and the time mode defaults to
 * 0 when nothing is stored. The time switch gets its own listener, which forwards to the shared
 * one and can also hide the day/night row.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

/**
 * Notification settings: live-start reminders, sound, vibration and a do-not-disturb time (mode 0
 * off, 1 at night, 2 all day). SettingsCheckedChangeListener stores each switch.
 */
public class NotifySettingFragment extends BaseBroadcastFragment {

    NotifySettings settings;
    View timeLayout;
    CompoundButton dayButton;
    CompoundButton nightButton;

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_notify_setting, null);
        ((TextView) view.findViewById(R.id.title)).setText("通知设置");
        view.findViewById(R.id.left_btn).setOnClickListener(v -> requireActivity().finish());
        settings = new NotifySettings(requireContext());
        timeLayout = view.findViewById(R.id.time_layout);
        dayButton = view.findViewById(R.id.day_btn);
        nightButton = view.findViewById(R.id.night_btn);
        CompoundButton liveButton = view.findViewById(R.id.livemsg_btn);
        CompoundButton soundButton = view.findViewById(R.id.sound_btn);
        CompoundButton shockButton = view.findViewById(R.id.shock_btn);
        CompoundButton timeButton = view.findViewById(R.id.time_btn);

        // The stored state is shown before the listener is set, so showing it stores nothing.
        int mode = settings.getTimeMode();
        liveButton.setChecked(settings.isLiveMessageEnabled());
        soundButton.setChecked(settings.isSoundEnabled());
        shockButton.setChecked(settings.isVibrateEnabled());
        // Mode 1 shows the row with night checked, and mode 2 shows it with day checked. Mode 0
        // leaves the time switch off and hides the row.
        timeButton.setChecked(mode != 0);
        timeLayout.setVisibility(mode != 0 ? View.VISIBLE : View.GONE);
        dayButton.setChecked(mode == 2);
        nightButton.setChecked(mode == 1);

        SettingsCheckedChangeListener listener = new SettingsCheckedChangeListener(this);
        // All six buttons share one listener instance, so that listener must tell the buttons
        // apart by the view it is handed.
        for (CompoundButton button : new CompoundButton[]{liveButton, soundButton, shockButton, timeButton, dayButton, nightButton}) {
            button.setOnCheckedChangeListener(listener);
        }
        // Turning the time switch off hides the choice again.
        timeButton.setOnCheckedChangeListener((button, isChecked) -> {
            listener.onCheckedChanged(button, isChecked);
            if (!isChecked) {
                timeLayout.setVisibility(View.GONE);
            }
        });
        return view;
    }

    /**
     * Writes the live-start reminder straight to the store; the switch on screen is not changed by
     * this call.
     */
    void setLiveMessageEnabled(boolean enabled) {
        settings.setLiveMessageEnabled(enabled);
    }

    @Override
    public String getFragmentTag() {
        return "通知设置";
    }

    /** The notification switches, in the store "notify_setting". */
    public static class NotifySettings {
        private final SharedPreferences prefs;

        public NotifySettings(Context context) {
            // MODE_PRIVATE keeps the store to this app. Every NotifySettings instance opens the
            // same named store, so a value written through one instance is read by the others.
            prefs = context.getSharedPreferences("notify_setting", Context.MODE_PRIVATE);
        }

        public boolean isLiveMessageEnabled() {
            return prefs.getBoolean("live_message", true);
        }

        public void setLiveMessageEnabled(boolean enabled) {
            // apply() writes to disk in the background, but a later read through the same
            // preferences already returns the new value.
            prefs.edit().putBoolean("live_message", enabled).apply();
        }

        public boolean isSoundEnabled() {
            return prefs.getBoolean("sound", true);
        }

        public void setSoundEnabled(boolean enabled) {
            prefs.edit().putBoolean("sound", enabled).apply();
        }

        public boolean isVibrateEnabled() {
            return prefs.getBoolean("vibrate", true);
        }

        public void setVibrateEnabled(boolean enabled) {
            prefs.edit().putBoolean("vibrate", enabled).apply();
        }

        public int getTimeMode() {
            // This is 0 when nothing is stored, so the do-not-disturb time starts off.
            return prefs.getInt("time_mode", 0);
        }

        public void setTimeMode(int mode) {
            prefs.edit().putInt("time_mode", mode).apply();
        }
    }
}
