package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.VideoCommentBean;

/**
 * A long press on a video comment row goes to CommentAdapter's listener.
 */
class CommentLongClickListener implements View.OnLongClickListener {
    private final CommentAdapter adapter;
    private final VideoCommentBean.DataBean.CommentListBean comment;

    CommentLongClickListener(CommentAdapter adapter, VideoCommentBean.DataBean.CommentListBean comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onCommentLongClick(comment);
        }
        return true;
    }
}
