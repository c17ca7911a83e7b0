package com.ixvavel.sixninexiu.common.util;

/**
 * The comment panel's close button: posted once the keyboard was asked to close, it closes the
 * panel.
 */
class HideInputDelayedTask implements Runnable {
    final CommentPanel owner;

    HideInputDelayedTask(CommentPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dismissPopup();
    }
}
