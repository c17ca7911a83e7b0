/*
 * Handles the server reply to a submitted comment on the micro-video room. The reply's code and
 * message pick the toast. On success it writes the new reply count, clears and hides the input,
 * and reloads the comment panel if it is open. A null reply body does nothing, and a network
 * failure only shows a retry toast.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交评论
 */
class CommentSubmitHandler3 extends TextHttpResponseHandler {

    final MicroVideoRoomFragment fragment;

    CommentSubmitHandler3(MicroVideoRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        RoomNavigator.showToast("网络连接失败，请重试！");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (responseString != null) {
            try {
                JSONObject jsonobj = new JSONObject(responseString);

                // optString returns the number as text, so a numeric 200 and a string "200" both
                // match the check below. A missing code gives "" and counts as failure.
                String code = jsonobj.optString("code");
                String message = jsonobj.optString("message");

                if ("200".equals(code)) {
                    if (TextUtils.isEmpty(message)) {
                        RoomNavigator.showToast("评论成功");
                    } else {
                        RoomNavigator.showToast(message);
                    }

                    // The data value is read as text and parsed again, so this works whether it
                    // arrives as a nested object or as a JSON string.
                    JSONObject jsonobj1 = new JSONObject(jsonobj.optString("data"));
                    if (fragment.commentCountView != null) {
                        // getString throws when replynum is missing. The catch below then shows
                        // the retry toast after the success toast, and the input keeps its text.
                        fragment.commentCountView.setText(jsonobj1.getString("replynum"));
                    }
                    fragment.inputEdit.setText("");
                    ClickUtil.hideSoftInput(fragment.getActivity(), fragment.inputEdit);
                    // The panel reloads only while it is showing, so a hidden panel fetches the
                    // new comment the next time it opens.
                    if (fragment.commentPanel != null && fragment.commentPanel.isShowing())// 评论成功
                    {
                        fragment.commentPanel.reload();
                    }
                } else {
                    if (TextUtils.isEmpty(message)) {
                        RoomNavigator.showToast("评论失败");
                    } else {
                        RoomNavigator.showToast(message);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                RoomNavigator.showToast("评论失败，请重试！");
            }
        }
    }


}
