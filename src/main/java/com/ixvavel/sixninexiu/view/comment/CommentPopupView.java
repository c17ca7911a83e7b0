package com.ixvavel.sixninexiu.view.comment;

import android.app.Activity;
import android.view.View;

/** The quick-comment popup over a room control: its listener hears of the comment picked. */
public class CommentPopupView {
    /** Told of the comment picked. */
    public interface OnCommentListener {
        void onComment(String comment);
    }

    private Activity activity;
    private View anchorView;
    private OnCommentListener listener;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setListener(OnCommentListener listener) {
        this.listener = listener;
    }

    /** A comment was picked. */
    public void pick(String comment) {
        if (listener != null) {
            listener.onComment(comment);
        }
    }
}
