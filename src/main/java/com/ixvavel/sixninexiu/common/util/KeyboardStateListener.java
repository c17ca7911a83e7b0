package com.ixvavel.sixninexiu.common.util;

import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;

/**
 * The comment panel's keyboard watcher: while the keyboard is up (isFullScreen) the face panel is
 * closed and the shadows cover the list, so a tap on them only closes the input.
 */
class KeyboardStateListener implements SoftKeyBoardUtil.SoftKeyboardStateListener {
    final CommentPanel owner;

    KeyboardStateListener(CommentPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        owner.isFullScreen = true;
        if (owner.isFaceShown()) {
            owner.emojiPanel.hideFace();
        }
        owner.updateShadowVisibility();
    }

    @Override
    public void onSoftKeyboardClosed() {
        owner.isFullScreen = false;
        owner.updateShadowVisibility();
    }
}
