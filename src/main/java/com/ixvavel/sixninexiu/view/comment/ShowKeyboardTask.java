/*
 * A deferred keyboard opener posted after the emoji panel hides; it sets keyboardVisible first, so
 * a later keyboard hide dismisses the popup.
 */
package com.ixvavel.sixninexiu.view.comment;

import com.ixvavel.sixninexiu.common.util.ClickUtil;

/**
 * 延迟弹出键盘
 */
class ShowKeyboardTask implements Runnable {
    final CommentPopup popup;

    ShowKeyboardTask(CommentPopup commentPopup) {
        this.popup = commentPopup;
    }

    @Override
    public void run() {
        popup.keyboardVisible = true;
        ClickUtil.showKeyboard(popup.inputEdit);
    }
}
