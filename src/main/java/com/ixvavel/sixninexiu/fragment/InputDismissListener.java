package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.event.ToggleListener;

/** The chat input closed: the room's footer comes back and the input is marked closed. */
class InputDismissListener implements ToggleListener {
    final LiveRoomFragment owner;

    InputDismissListener(LiveRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged() {
    }

    @Override
    public void onVisibilityChanged(boolean isOpen) {
        if (!isOpen) {
            owner.setInputDialogVisible(false);
            owner.restoreFooter();
        }
    }
}
