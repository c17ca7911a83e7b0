/*
 * Acts on the option picked in a comment dialog for one CommentData. Type 1 deletes the comment
 * from the owner's commentList, type 2 blocks it, and other types do nothing. Either action runs
 * only when a current user exists, has is_anchor equal to 1, and has a uid that, as text, equals
 * the owner's non-empty anchorUid.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.CommentData;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class NaCommentTypeListener implements BaseDialog.ClickTypeListener {
    NaCommentTypeListener(CommentDeleteFragment owner, CommentData data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onClickType(int type) {
        if (type != 1) {
            if (type == 2 && AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_anchor() == 1 && !TextUtils.isEmpty(this.owner.anchorUid)) {
                // The uid is turned into text by string concatenation so it can be compared with
                // anchorUid; for example, uid 1234 matches anchorUid "1234".
                if (this.owner.anchorUid.equals(AppGlobals.currentUser.getUid() + "")) {
                    this.owner.blockComment(this.data);
                }
            }
        } else {
            if (AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_anchor() == 1 &&
                    !TextUtils.isEmpty(owner.anchorUid)) {
                if (this.owner.anchorUid.equals(AppGlobals.currentUser.getUid() + "")) {
                    this.owner.deleteComment(this.data, this.owner.commentList);
                }
            }
        }
    }

    private final CommentData data;
    final CommentDeleteFragment owner;
}
