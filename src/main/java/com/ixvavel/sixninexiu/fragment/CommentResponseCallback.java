/*
 * Handles the server's reply to a short-video comment, using fields of the MicroVideoPlayFragment
 * it was given: inputEdit and commentPopup. Only a code of "200" counts as success; any other code
 * shows the server's message or a fallback text.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * The answer to a short-video comment (dynamic/comment/addComment): on 200 the box is emptied, the
 * keyboard closed and an open comment list reloaded; otherwise the server's message is shown.
 */
class CommentResponseCallback extends TextHttpResponseHandler {
    final MicroVideoPlayFragment fragment;

    CommentResponseCallback(MicroVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            // A body that is not JSON throws here and ends in the catch, which shows the retry
            // toast.
            JSONObject json = new JSONObject(responseString);
            String message = json.optString("message");
            // optString turns a numeric code into text, so both 200 and "200" in the JSON match.
            if ("200".equals(json.optString("code"))) {
                ToastUtil2.show(AppGlobals.appContext, TextUtils.isEmpty(message) ? "评论成功" : message);
                fragment.inputEdit.setText("");
                ClickUtil.hideSoftInput(fragment.getActivity(), fragment.inputEdit);
                // The list is reloaded only when the popup exists and is showing.
                if (fragment.commentPopup != null && fragment.commentPopup.isShowing()) {
                    fragment.commentPopup.reload();
                }
            } else {
                ToastUtil2.show(AppGlobals.appContext, TextUtils.isEmpty(message) ? "评论失败" : message);
            }
        } catch (Exception e) {
            ToastUtil2.show(AppGlobals.appContext, "评论失败，请重试！");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // No HTTP answer or an error status ends here, whatever the body says.
        ToastUtil2.show(AppGlobals.appContext, "网络连接失败，请重试！");
    }
}
