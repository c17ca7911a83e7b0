package com.ixvavel.sixninexiu.common.util;

import android.widget.PopupWindow;

/** When the comment panel closes, its face panel and keyboard close with it. */
class CommentDismissListener implements PopupWindow.OnDismissListener {
    final CommentPanel owner;

    CommentDismissListener(CommentPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.hideFaceAndKeyboard();
    }
}
