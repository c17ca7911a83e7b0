package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.AnchorViedoComment;

/** The delete icon of a video comment: asks the page to delete that comment. */
class CommentDeleteClickListener implements View.OnClickListener {
    final AnchorVideoCommentAdapter adapter;
    final AnchorViedoComment comment;

    CommentDeleteClickListener(AnchorVideoCommentAdapter adapter, AnchorViedoComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.deleteComment(comment);
    }
}
