/*
 * Receives the server result of a comment delete for CommentDialog. It removes the comment locally
 * only when result is 200 and the adapter and list exist.
 */
package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.bean.CommentData;
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;

class CommentRemoveCallback implements ApiCallbacks.DataCallback {
    final CommentDialog commentDialog;
    final CommentData comment;

    CommentRemoveCallback(CommentDialog commentDialog, CommentData comment) {
        this.commentDialog = commentDialog;
        this.comment = comment;
    }

    @Override
    public void getData(int result) {
        if (commentDialog.commentAdapter == null || commentDialog.comments == null || result != 200) {
            return;
        }
        // Matches entries by commentid but passes the captured comment object to removeComment.
        for (int i = 0; i < commentDialog.comments.size(); i++) {
            if (commentDialog.comments.get(i).getCommentid() == comment.getCommentid()) {
                commentDialog.removeComment(comment);
            }
        }
    }
}
