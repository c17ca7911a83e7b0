/*
 * Click-type callback that deletes one comment, captured at construction, through its comment
 * dialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.bean.CommentData;

class CommentDeleteCallback implements BaseDialog.ClickTypeListener {

    CommentDialog commentDialog;
    CommentData comment;

    CommentDeleteCallback(CommentDialog commentDialog, CommentData comment){
        this.commentDialog = commentDialog;
        this.comment = comment;
    }

    @Override
    public void onClickType(final int type) {
        // Only type 1 triggers the delete; every other click type is ignored.
        if (type == 1) {
            commentDialog.deleteComment(comment);
        }
    }
}
