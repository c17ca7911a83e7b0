package com.ixvavel.sixninexiu.fragment;

import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;

/**
 * The video page's keyboard watcher: while typing, the side columns step aside; when the keyboard
 * closes they come back, unless the face panel took its place.
 */
class SoftKeyboardStateCallback implements SoftKeyBoardUtil.SoftKeyboardStateListener {
    final MicroVideoRoomFragment fragment;

    SoftKeyboardStateCallback(MicroVideoRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        fragment.hideControls();
    }

    @Override
    public void onSoftKeyboardClosed() {
        if (!fragment.isFacePanelShowing()) {
            fragment.showControls();
        }
    }
}
