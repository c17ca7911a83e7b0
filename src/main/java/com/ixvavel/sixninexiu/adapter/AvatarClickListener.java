package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.VideoCommentBean;

/** A tap on a commenter's avatar, passed to the adapter's listener. */
class AvatarClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final VideoCommentBean.DataBean.CommentListBean comment;

    AvatarClickListener(CommentAdapter adapter, VideoCommentBean.DataBean.CommentListBean comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onAvatarClick(comment);
        }
    }
}
