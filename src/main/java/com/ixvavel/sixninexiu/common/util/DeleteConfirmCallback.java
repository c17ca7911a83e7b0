/*
 * Bridges the delete-confirm dialog to CommentPanel.deleteComment for the one comment captured at
 * construction; a cancel leaves the comment untouched.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.VideoCommentBean;

/** "Delete this comment?" answered yes: the comment is deleted. */
class DeleteConfirmCallback implements RoomNavigator.DialogCallback {
    final CommentPanel owner;
    final VideoCommentBean.DataBean.CommentListBean comment;

    DeleteConfirmCallback(CommentPanel owner, VideoCommentBean.DataBean.CommentListBean comment) {
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public void confirm(String content) {
        owner.deleteComment(comment);
    }

    /**
     * Declining needs no action here.
     */
    @Override
    public void cancle() {
    }
}
