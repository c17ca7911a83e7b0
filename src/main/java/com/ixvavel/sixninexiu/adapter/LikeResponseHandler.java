/*
 * Handles the reply to a like or unlike request for a micro video. parseResponse turns the JSON
 * body into a MicroVideoLikeBean with Gson. onSuccess acts only on a parsed bean whose code is
 * 200: it posts a LikeUpdateRunnable, which reads the views and video info held here. A failed
 * request is only logged, so the icon and count stay unchanged.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.MicroVideoLikeBean;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.LogUtil;

import cz.msebera.android.httpclient.Header;

class LikeResponseHandler extends BaseJsonHttpResponseHandler<MicroVideoLikeBean>
{
    final MicroVideoAdapter    adapter;
    final ImageView    likeIcon;
    final VideoRoomBean.VideoInfo    videoInfo;
    final TextView     likeCount;
    /**
     * The state the request was sent with. LikeUpdateRunnable treats 2 as an unlike and any other
     * value as a like.
     */
    final int          likeState;

    LikeResponseHandler(MicroVideoAdapter microvideoadapter, int likeState, ImageView likeIcon, VideoRoomBean.VideoInfo videoInfo, TextView likeCount)
    {
        super();
        this.adapter = microvideoadapter;
        this.likeState = likeState;
        this.likeIcon = likeIcon;
        this.videoInfo = videoInfo;
        this.likeCount = likeCount;
    }

    protected MicroVideoLikeBean parseResponse(String s, boolean flag)
        throws Throwable
    {
        Gson gson = (new GsonBuilder()).create();
        MicroVideoLikeBean microvideolikebean;
        try
        {
            microvideolikebean = (MicroVideoLikeBean)gson.fromJson(s, MicroVideoLikeBean.class);
        }
        catch(JsonSyntaxException e)
        {
            // Malformed JSON shows a toast and returns null instead of throwing, so onSuccess gets
            // a null bean and changes nothing.
            ToastUtil2.show(AppGlobals.appContext, "\u6570\u636E\u89E3\u6790\u5F02\u5E38!");
            e.printStackTrace();
            return null;
        }
        return microvideolikebean;
    }

    public void onFailure(int i, Header aheader[], Throwable throwable, String s, MicroVideoLikeBean microvideolikebean)
    {
        LogUtil.log("\u64CD\u4F5C\u5931\u8D25\uFF1A\u8BF7\u7A0D\u540E\u518D\u8BD5\uFF01");
    }

    public void onSuccess(int i, Header aheader[], String s, MicroVideoLikeBean microvideolikebean)
    {
        LogUtil.log((new StringBuilder()).append("\u70B9\u8D5E\u6210\u529F").append(s).toString());
        // A missing bean or any code other than 200 leaves the UI as it is. Otherwise the update
        // is posted through the adapter's context, which must be an Activity for the cast to hold.
        if(microvideolikebean == null || microvideolikebean.getCode() != 200)
            return;
        ((Activity)adapter.context).runOnUiThread(new LikeUpdateRunnable(this));
    }


}
