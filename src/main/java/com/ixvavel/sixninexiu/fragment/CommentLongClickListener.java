/*
 * On a long press of a comment row, opens the delete menu for that comment. This happens only when
 * the current user is an anchor and ownerId equals the user id as a decimal string.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.CommentData;

class CommentLongClickListener implements AdapterView.OnItemLongClickListener {
    final CommentDeleteFragment owner;

    CommentLongClickListener(CommentDeleteFragment commentDeleteFragment) {
        owner = commentDeleteFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (owner.commentListView != null && owner.commentListView.getCount() > position && AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_anchor() == 1 && !TextUtils.isEmpty(owner.ownerId) && owner.ownerId.equals("" + AppGlobals.currentUser.getUid())) {
            CommentDeleteFragment.showCommentMenu(owner, (CommentData) owner.commentList.get(position), true);
        }
        // Returning true consumes the long press in every case, so no click follows it even when
        // the menu is not shown.
        return true;
    }
}
