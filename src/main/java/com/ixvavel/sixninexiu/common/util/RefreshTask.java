package com.ixvavel.sixninexiu.common.util;

/**
 * Posted once the keyboard was asked to close: the emoji panel takes its place, then the shadow
 * is updated.
 */
class RefreshTask implements Runnable {
    final CommentPanel owner;

    RefreshTask(CommentPanel commentPanel) {
        owner = commentPanel;
    }

    @Override
    public void run() {
        owner.emojiPanel.showFace();
        owner.updateShadowVisibility();
    }
}
