package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Answer to a comment sent from the panel: on success the box is emptied, the reply target
 * dropped and the list (with its count) loaded again from the first page.
 */
class SendCommentCallback extends TextHttpResponseHandler {
    final CommentPanel owner;

    SendCommentCallback(CommentPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            JSONObject json = new JSONObject(responseString);
            String message = json.optString("message");
            if ("200".equals(json.optString("code"))) {
                ToastUtil2.show(AppGlobals.appContext, TextUtils.isEmpty(message) ? "评论成功" : message);
                owner.inputEdit.setText("");
                owner.inputEdit.setHint("");
                owner.replyToUid = "";
                owner.hideFaceAndKeyboard();
                owner.loadComments(true);
            } else {
                ToastUtil2.show(AppGlobals.appContext, TextUtils.isEmpty(message) ? "评论失败" : message);
            }
        } catch (Exception e) {
            ToastUtil2.show(AppGlobals.appContext, "评论失败，请重试！");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        ToastUtil2.show(AppGlobals.appContext, "网络连接失败，请重试！");
    }
}
