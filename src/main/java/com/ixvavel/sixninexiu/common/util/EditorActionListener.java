package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The comment panel's keyboard send key: sends the typed comment (to the reply target, if any).
 */
class EditorActionListener implements TextView.OnEditorActionListener {
    final CommentPanel owner;

    EditorActionListener(CommentPanel owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEND) {
            return false;
        }
        String text = owner.inputEdit.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            owner.sendComment(owner.replyToUid, text.trim());
        }
        return true;
    }
}
