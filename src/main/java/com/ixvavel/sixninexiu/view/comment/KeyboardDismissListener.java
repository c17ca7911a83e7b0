/*
 * Closes the comment popup when the soft keyboard hides, but only while its keyboardVisible flag
 * is set; keyboard shows are ignored.
 */
package com.ixvavel.sixninexiu.view.comment;

import com.ixvavel.sixninexiu.common.KeyboardHelper;

/**
 * 键盘收起时自动关闭弹窗
 */
class KeyboardDismissListener implements KeyboardHelper.OnKeyboardChangeListener {
    final CommentPopup popup;

    KeyboardDismissListener(CommentPopup commentPopup) {
        this.popup = commentPopup;
    }

    @Override
    public void onKeyboardHidden(int height) {
        if (popup.keyboardVisible) {
            popup.dismiss();
        }
    }

    @Override
    public void onKeyboardShown(int height) {
    }
}
