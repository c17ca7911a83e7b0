/*
 * Handles the server's reply to deleting a comment: code 200 shows the reply's message (or a
 * default), drops the comment from the panel's list, refreshes the adapter and reloads the
 * comments; any other code, an unparsable body or a network failure only shows a toast.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.VideoCommentBean;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Answer to deleting one comment: on success it leaves the list and the list (with its count) is
 * loaded again.
 */
class DeleteCommentCallback extends TextHttpResponseHandler {
    final CommentPanel owner;
    final VideoCommentBean.DataBean.CommentListBean comment;

    DeleteCommentCallback(CommentPanel owner, VideoCommentBean.DataBean.CommentListBean comment) {
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            JSONObject json = new JSONObject(responseString);
            String message = json.optString("message");
            // optString turns a numeric code into text, so both 200 and "200" in the JSON match.
            if ("200".equals(json.optString("code"))) {
                ToastUtil2.show(AppGlobals.appContext, TextUtils.isEmpty(message) ? "删除成功" : message);
                // Removal matches by equals on the bean; if the comment is no longer in the list
                // nothing is removed and the reload still runs.
                owner.comments.remove(comment);
                if (owner.commentAdapter != null) {
                    owner.commentAdapter.notifyDataSetChanged();
                }
                owner.loadComments(true);
            } else {
                ToastUtil2.show(AppGlobals.appContext, TextUtils.isEmpty(message) ? "删除失败" : message);
            }
        } catch (Exception e) {
            ToastUtil2.show(AppGlobals.appContext, "删除失败");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        ToastUtil2.show(AppGlobals.appContext, "网络连接失败，请重试！");
    }
}
