package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.CommentData;
import com.ixvavel.sixninexiu.bean.VideoCommentBean;

/**
 * A tap on a comment row: a video comment goes to CommentAdapter's listener, a dynamic's comment to
 * DynamicCommentAdapter's click callback (to answer it).
 */
public class CommentClickListener implements View.OnClickListener {
    private CommentAdapter commentAdapter;
    private VideoCommentBean.DataBean.CommentListBean videoComment;
    private DynamicCommentAdapter dynamicCommentAdapter;
    private CommentData comment;

    public CommentClickListener(CommentAdapter adapter, VideoCommentBean.DataBean.CommentListBean comment) {
        this.commentAdapter = adapter;
        this.videoComment = comment;
    }

    public CommentClickListener(DynamicCommentAdapter adapter, CommentData comment) {
        this.dynamicCommentAdapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if (commentAdapter != null) {
            if (commentAdapter.listener != null) {
                commentAdapter.listener.onCommentClick(videoComment);
            }
        } else if (dynamicCommentAdapter.getClickListener() != null) {
            dynamicCommentAdapter.getClickListener().invoke(comment);
        }
    }
}
