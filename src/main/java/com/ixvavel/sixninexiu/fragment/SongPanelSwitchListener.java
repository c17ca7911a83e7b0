package com.ixvavel.sixninexiu.fragment;

import keyboard.panel.util.PanelSwitchUtils;

/** When the panel takes the keyboard's place, the song-name field gives up its focus. */
class SongPanelSwitchListener implements PanelSwitchUtils.SwitchClickListener {
    final SongSearchFragment fragment;

    SongPanelSwitchListener(SongSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClickSwitch(boolean switchToPanel) {
        if (switchToPanel) {
            fragment.songNameInput.clearFocus();
        } else {
            fragment.songNameInput.requestFocus();
        }
    }
}
