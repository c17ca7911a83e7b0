/*
 * Runs 10 ms after the listeners are bound and applies the opening mode: either the emoji panel
 * with focus but no keyboard, or the keyboard with keyboardVisible set.
 */
package com.ixvavel.sixninexiu.view.comment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.ClickUtil;

/**
 * 延迟初始化焦点和键盘
 */
class InitFocusTask implements Runnable {
    final CommentPopup popup;

    InitFocusTask(CommentPopup commentPopup) {
        this.popup = commentPopup;
    }

    @Override
    public void run() {
        if (popup.faceFirst) {
            popup.faceIcon.setImageResource(R.drawable.live_input_icon);
            popup.inputFaceHelper.showFace();
            popup.inputEdit.requestFocus();
        } else {
            // With the flag set, the user closing this keyboard dismisses the popup.
            popup.keyboardVisible = true;
            ClickUtil.showKeyboard(popup.inputEdit);
        }
    }
}
