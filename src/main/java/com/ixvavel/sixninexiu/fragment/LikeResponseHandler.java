package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Answer to a like (type 1) or an unlike (type 2) of the video: the heart and its count follow.
 * The count is the server's likenum when it sends one, else the shown count plus or minus one.
 */
class LikeResponseHandler extends TextHttpResponseHandler {
    final MicroVideoRoomFragment fragment;
    final int type;

    LikeResponseHandler(MicroVideoRoomFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            JSONObject json = new JSONObject(responseString);
            if (!"200".equals(json.optString("code"))) {
                String message = json.optString("message");
                ToastUtil2.show(AppGlobals.appContext, TextUtils.isEmpty(message) ? "操作失败" : message);
                return;
            }
            boolean liked = type == 1;
            int count = fragment.videoInfo != null ? fragment.videoInfo.getLikenum() : 0;
            JSONObject data = json.optJSONObject("data");
            if (data != null && data.has("likenum")) {
                count = data.optInt("likenum", count);
            } else if (liked != fragment.isLiked) {
                count = Math.max(0, count + (liked ? 1 : -1));
            }
            fragment.isLiked = liked;
            if (fragment.videoInfo != null) {
                fragment.videoInfo.setIslike(liked ? 1 : 0);
                fragment.videoInfo.setLikenum(count);
            }
            fragment.likeImage.setImageResource(liked ? R.drawable.micro_video_heart_clicked : R.drawable.micro_video_heart);
            fragment.likeCountView.setText(count + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        ToastUtil2.show(AppGlobals.appContext, "网络连接失败，请重试！");
    }
}
