/*
 * Reloads page 0 of CommentDialog and replaces the list; onCommentSent posts it 500 ms after a
 * send.
 */
package com.ixvavel.sixninexiu.view.dialog;

class CommentReloadTask implements Runnable {
    final CommentDialog dialog;

    CommentReloadTask(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.loadComments(0, true);
    }
}
