/*
 * Passes each keyboard show or hide change to the owner's toggleListener, reading the listener on
 * every call so a later set or clear takes effect.
 */
package com.ixvavel.sixninexiu.common.util;

import keyboard.panel.util.KeyboardUtils;

class StateForwarder implements KeyboardUtils.OnKeyboardShowingListener
{
    final PlayerHost owner;

    StateForwarder(PlayerHost owner) {
        this.owner = owner;
    }

    @Override
    public void onKeyboardShowing(final boolean state) {
        if (owner.toggleListener != null) {
            owner.toggleListener.onToggle(state);
        }
    }
}
