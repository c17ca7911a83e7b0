package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.VideoCommentBean;

/** A tap on a comment row, passed to the adapter's listener with that row's comment. */
class CommentClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final VideoCommentBean.DataBean.CommentListBean comment;

    CommentClickListener(CommentAdapter adapter, VideoCommentBean.DataBean.CommentListBean comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onCommentClick(comment);
        }
    }
}
