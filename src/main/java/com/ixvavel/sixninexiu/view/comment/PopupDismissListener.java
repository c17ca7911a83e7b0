/*
 * Runs on every close of CommentPopup: it undoes the window dimming, passes the input and reply
 * target to onReplySend, and releases the keyboard watcher.
 */
package com.ixvavel.sixninexiu.view.comment;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final CommentPopup popup;

    PopupDismissListener(CommentPopup commentPopup) {
        this.popup = commentPopup;
    }

    @Override
    public void onDismiss() {
        // Undoes the alpha and FLAG_DIM_BEHIND changes made in showAt.
        WindowManager.LayoutParams lp = popup.activity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        popup.activity.getWindow().setAttributes(lp);
        popup.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // This runs on any dismissal, so the text, even when empty, reaches the listener whether
        // or not it was sent.
        if (popup.sendListener != null) {
            popup.sendListener.onReplySend(popup.getInputText(), popup.replyTo);
        }

        if (popup.keyboardWatcher != null) {
            popup.keyboardWatcher.release();
        }
    }
}
