/*
 * On dismiss, resets the host window alpha by passing its owner and 1f to
 * CommentPopupHost.setWindowAlpha.
 */
package com.ixvavel.sixninexiu.view.comment;

import android.widget.PopupWindow;

/** 关闭时恢复窗口透明度 */
class DismissAlphaListener implements PopupWindow.OnDismissListener {
    final CommentPopupHost owner;

    DismissAlphaListener(CommentPopupHost commentPopupHost) {
        this.owner = commentPopupHost;
    }

    @Override
    public void onDismiss() {
        CommentPopupHost.setWindowAlpha(owner, 1f);
    }
}
