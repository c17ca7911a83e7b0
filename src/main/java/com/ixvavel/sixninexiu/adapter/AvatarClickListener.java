package com.ixvavel.sixninexiu.adapter;

import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.bean.DynamicNoticeInfo;
import com.ixvavel.sixninexiu.bean.VideoCommentBean;

/**
 * A tap on an avatar. A notice row's opens the profile of the user who acted (extra.fromuid); a
 * video comment row's is passed to the comment adapter's listener with that row's comment.
 */
public class AvatarClickListener implements View.OnClickListener {
    private final String uid;
    private final CommentAdapter commentAdapter;
    private final VideoCommentBean.DataBean.CommentListBean comment;

    public AvatarClickListener(DynamicNoticeAdapter adapter, DynamicNoticeInfo info) {
        this.uid = info.getExtra() == null ? null : info.getExtra().getFromuid();
        this.commentAdapter = null;
        this.comment = null;
    }

    AvatarClickListener(CommentAdapter adapter, VideoCommentBean.DataBean.CommentListBean comment) {
        this.uid = null;
        this.commentAdapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if (commentAdapter != null) {
            if (commentAdapter.listener != null) {
                commentAdapter.listener.onAvatarClick(comment);
            }
            return;
        }
        if (!TextUtils.isEmpty(uid)) {
            PersonalInforActivity.start(v.getContext(), false, uid);
        }
    }
}
