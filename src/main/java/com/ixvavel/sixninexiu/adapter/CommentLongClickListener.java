package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.VideoCommentBean;

/** A long press on a comment row (reply to it), passed to the adapter's listener. */
class CommentLongClickListener implements View.OnLongClickListener {
    final CommentAdapter adapter;
    final VideoCommentBean.DataBean.CommentListBean comment;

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
