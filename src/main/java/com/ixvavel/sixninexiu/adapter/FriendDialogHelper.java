package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.AnchorViedoComment;

/** The reply icon of a video comment: opens the page's comment input as a reply to that comment. */
class FriendDialogHelper implements View.OnClickListener {
    final AnchorVideoCommentAdapter adapter;
    final AnchorViedoComment comment;

    FriendDialogHelper(AnchorVideoCommentAdapter adapter, AnchorViedoComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.replyComment(comment);
    }
}
