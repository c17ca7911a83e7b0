package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.CommentData;
import com.ixvavel.sixninexiu.bean.VideoCommentBean;

/**
 * A tap on a comment row, passed to the adapter's listener with that row's comment (a dynamic's
 * comment goes to DynamicCommentAdapter's click callback, to answer it).
 */
class CommentClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final VideoCommentBean.DataBean.CommentListBean comment;
    DynamicCommentAdapter dynamicAdapter;
    CommentData dynamicComment;

    CommentClickListener(CommentAdapter adapter, VideoCommentBean.DataBean.CommentListBean comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    CommentClickListener(DynamicCommentAdapter adapter, CommentData comment) {
        this.adapter = null;
        this.comment = null;
        this.dynamicAdapter = adapter;
        this.dynamicComment = comment;
    }

    @Override
    public void onClick(View v) {
        if (dynamicAdapter != null) {
            if (dynamicAdapter.getClickListener() != null) {
                dynamicAdapter.getClickListener().invoke(dynamicComment);
            }
            return;
        }
        if (adapter.listener != null) {
            adapter.listener.onCommentClick(comment);
        }
    }
}
