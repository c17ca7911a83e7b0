package com.ixvavel.sixninexiu.common.util;

/**
 * Hides the emoji panel first, then updates the shadow.
 */
class RefreshTask implements Runnable {
    final CommentPanel owner;

    RefreshTask(CommentPanel commentPanel) {
        owner = commentPanel;
    }

    @Override
    public void run() {
        owner.emojiPanel.hide();
        owner.updateShadowVisibility();
    }
}
