/*
 * Handles the server's answer to following a short-video author from the play page. A toast gives
 * the server's message or a default, and on success the page's follow view hides and a
 * follow-change broadcast carries the author's uid.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * The answer to videoshort/followUser: on 200 the follow button goes and "action_follow_change"
 * (attention_status true) tells the pages of this author, this one included, to rebind.
 */
class FollowResponseCallback extends TextHttpResponseHandler {
    final MicroVideoPlayFragment fragment;

    FollowResponseCallback(MicroVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            JSONObject json = new JSONObject(responseString);
            String message = json.optString("message");
            // optString reads a numeric 200 as "200" too, so either form counts as success.
            if ("200".equals(json.optString("code"))) {
                ToastUtil2.show(AppGlobals.appContext, TextUtils.isEmpty(message) ? "关注成功" : message);
                // INVISIBLE keeps the button's space, so the layout around it does not shift.
                fragment.attentionView.setVisibility(View.INVISIBLE);
                Bundle bundle = new Bundle();
                bundle.putBoolean("attention_status", true);
                // Without a video, the broadcast goes out with no uid.
                if (fragment.video != null) {
                    bundle.putString("uid", "" + fragment.video.getUid());
                }
                BroadcastManager.getInstance().sendBroadcast("action_follow_change", bundle);
            } else {
                ToastUtil2.show(AppGlobals.appContext, TextUtils.isEmpty(message) ? "关注失败" : message);
            }
        } catch (Exception e) {
            // Any exception, whether from parsing or from the view work after it, ends in the
            // failure toast.
            ToastUtil2.show(AppGlobals.appContext, "关注失败");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        ToastUtil2.show(AppGlobals.appContext, "网络连接失败，请重试！");
    }
}
