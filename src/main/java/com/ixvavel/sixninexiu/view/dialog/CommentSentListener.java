/*
 * Forwards a published comment from the request layer to CommentDialog.onCommentSent, which clears
 * the input and schedules a reload.
 */
package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.bean.CommentData;
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;

class CommentSentListener implements ApiCallbacks.CommentListener {
    final CommentDialog dialog;

    CommentSentListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onComment(CommentData data) {
        dialog.onCommentSent(data);
    }
}
