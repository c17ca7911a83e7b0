/*
 * Handles a tap on a comment row by asking the fragment's reply listener to reply to that comment.
 * Taps that come too fast are skipped, and so are taps on the user's own comment.
 */
package com.ixvavel.sixninexiu.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.CommentData;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final CommentDeleteFragment owner;

    CommentItemClickListener(CommentDeleteFragment commentDeleteFragment) {
        owner = commentDeleteFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        Log.e("setOnItemClickListener", "position" + position);
        // position indexes commentList directly, so the list must match the rows shown. A matching
        // user id shows a toast instead of replying.
        if (AppGlobals.currentUser.getUid() == ((CommentData) owner.commentList.get(position)).getUid()) {
            ToastUtil2.show("不能回复自己!");
            return;
        }
        owner.replyListener.onReply((CommentData) owner.commentList.get(position));
    }
}
