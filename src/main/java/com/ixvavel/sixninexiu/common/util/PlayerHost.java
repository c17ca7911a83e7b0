package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;

import com.kpswitch.widget.KPSwitchFSPanelFrameLayout;

import keyboard.panel.util.KeyboardUtils;

/**
 * Watches the soft keyboard over a player page's input panel and tells the toggle listener, when
 * one is set, whether the keyboard shows (StateForwarder).
 */
public class PlayerHost {

    public interface OnToggleListener {
        void onToggle(boolean keyboardShowing);
    }

    OnToggleListener toggleListener;

    public PlayerHost(Activity activity, KPSwitchFSPanelFrameLayout panel) {
        KeyboardUtils.attach(activity, panel, new StateForwarder(this));
    }

    public void setToggleListener(OnToggleListener listener) {
        this.toggleListener = listener;
    }
}
