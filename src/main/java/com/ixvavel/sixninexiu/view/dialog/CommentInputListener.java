/*
 * Connects CommentPopup to CommentDialog: text typed in the popup is copied into the dialog's
 * inputEdit, and the popup's send button calls sendComment, which reads that field.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.common.util.SmileyParser;
import com.ixvavel.sixninexiu.view.comment.CommentPopup;

class CommentInputListener implements CommentPopup.OnCommentSendListener {
    final CommentDialog dialog;

    CommentInputListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onReplySend(String text, String nickname) {

        // Text containing face markup is parsed by SmileyParser, so the field shows smileys; other
        // text is set as it is.
        if (text.contains("[#imgface")) {

            dialog.inputEdit.setText(SmileyParser.getInstance().parse(text));
        } else {
            dialog.inputEdit.setText(text.toString());
        }
        // An empty result also cancels the reply and restores the default hint.
        if (TextUtils.isEmpty(text)) {
            dialog.replyTarget = null;
            dialog.inputEdit.setHint("走心评论，说好听的哦~");
        }
    }

    @Override
    public void onSend(String nickname) {
        dialog.sendComment();
    }
}
