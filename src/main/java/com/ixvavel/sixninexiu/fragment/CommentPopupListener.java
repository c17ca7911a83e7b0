package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.comment.CommentPopupView;

/** A quick comment picked: it opens the room's chat input with it. */
class CommentPopupListener implements CommentPopupView.OnCommentListener {
    final LiveRoomFragment owner;

    CommentPopupListener(LiveRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onComment(String comment) {
        owner.showInputDialog(comment);
    }
}
