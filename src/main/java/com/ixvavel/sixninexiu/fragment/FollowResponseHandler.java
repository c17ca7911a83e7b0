/*
 * Shows a toast with the server's message, or a default, for the video room page's follow request.
 * On code 200 it sends a follow-change broadcast; no view is touched here directly.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Answer to following the video's uploader: a follow is told to every page as
 * "action_follow_change" (attention_status true), which also hides this page's follow button.
 */
class FollowResponseHandler extends TextHttpResponseHandler {
    final MicroVideoRoomFragment fragment;

    FollowResponseHandler(MicroVideoRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            JSONObject json = new JSONObject(responseString);
            String message = json.optString("message");
            // A numeric code and a text code of 200 both match, since optString turns numbers into
            // text.
            if ("200".equals(json.optString("code"))) {
                ToastUtil2.show(AppGlobals.appContext, TextUtils.isEmpty(message) ? "关注成功" : message);
                Bundle bundle = new Bundle();
                bundle.putBoolean("attention_status", true);
                // The uid is added only when videoInfo is set; "" plus the value turns it into a
                // string.
                if (fragment.videoInfo != null) {
                    bundle.putString("uid", "" + fragment.videoInfo.getUid());
                }
                BroadcastManager.getInstance().sendBroadcast("action_follow_change", bundle);
            } else {
                ToastUtil2.show(AppGlobals.appContext, TextUtils.isEmpty(message) ? "关注失败" : message);
            }
        } catch (Exception e) {
            // Malformed JSON, or anything thrown while building or sending the broadcast, gives
            // the plain failure toast.
            ToastUtil2.show(AppGlobals.appContext, "关注失败");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // Transport failures get a retry hint in place of any server message.
        ToastUtil2.show(AppGlobals.appContext, "网络连接失败，请重试！");
    }
}
