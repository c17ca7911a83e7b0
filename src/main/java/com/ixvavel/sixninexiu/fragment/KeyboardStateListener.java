/*
 * Reacts to keyboard changes for MBPlayLiveFragment. A state change posts a refresh runnable on
 * its message handler after 100 ms, and each visibility change is stored in inputVisible.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.event.ToggleListener;

class KeyboardStateListener implements ToggleListener {
    final MBPlayLiveFragment owner;
    KeyboardStateListener(MBPlayLiveFragment a) {
        owner = a;
    }
    @Override
    public void onStateChanged() {
        owner.messageHandler.postDelayed(new RefreshRunnable3(this), 100);
    }

    @Override
    public void onVisibilityChanged(boolean isOpen) {
        owner.inputVisible = isOpen;
    }
}
