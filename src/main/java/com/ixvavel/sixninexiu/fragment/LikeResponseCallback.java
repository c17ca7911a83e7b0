/*
 * Reads the raw text answer with org.json and writes the result to the fragment in this order:
 * isLiked, the video bean, the heart image, then the count text. Any code other than "200" shows
 * the server's message, or a generic failure text, and changes nothing. A JSON parse error is only
 * printed.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * The answer to videoshort/giveLike (like 1 = like, 2 = take it back): on 200 the heart and its
 * count follow the requested state (the count from data.likenum when the server sends it).
 */
class LikeResponseCallback extends TextHttpResponseHandler {
    final MicroVideoPlayFragment fragment;
    final int like;

    LikeResponseCallback(MicroVideoPlayFragment fragment, int like) {
        this.fragment = fragment;
        this.like = like;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            JSONObject json = new JSONObject(responseString);
            // optString turns a numeric code into text as well, so both 200 and "200" pass.
            if (!"200".equals(json.optString("code"))) {
                String message = json.optString("message");
                ToastUtil2.show(AppGlobals.appContext, TextUtils.isEmpty(message) ? "操作失败" : message);
                return;
            }
            boolean liked = like == 1;
            int count = fragment.video != null ? fragment.video.getLikenum() : 0;
            JSONObject data = json.optJSONObject("data");
            if (data != null && data.has("likenum")) {
                count = data.optInt("likenum", count);
            } else if (liked != fragment.isLiked) {
                count = Math.max(0, count + (liked ? 1 : -1));
            }
            fragment.isLiked = liked;
            if (fragment.video != null) {
                fragment.video.setIslike(liked ? 1 : 0);
                fragment.video.setLikenum(count);
            }
            fragment.likeImage.setImageResource(liked ? R.drawable.micro_video_heart_clicked : R.drawable.micro_video_heart);
            fragment.heartCountText.setText(count + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        ToastUtil2.show(AppGlobals.appContext, "网络连接失败，请重试！");
    }
}
