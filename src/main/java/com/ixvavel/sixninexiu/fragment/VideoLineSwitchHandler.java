/*
 * Handles the response to a request that switches a live stream to another line. The raw JSON is
 * parsed with Gson into a VideoDownResult, and onSuccess checks it, builds the new play address on
 * MBLiveFragment, resumes playback and marks the chosen line as current. Both onSuccess and
 * onFailure set lineSwitchAllowed back to true, so another switch can be requested whatever the
 * outcome. Each path ends with a toast.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.VideoDownResult;
import com.ixvavel.sixninexiu.common.util.LiveUrlUtil;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

class VideoLineSwitchHandler extends BaseJsonHttpResponseHandler<VideoDownResult> {
    final MBLiveFragment fragment;
    /**
     * The requested line: 0 takes the setPlayUrl path with videoDomain, and any other value takes
     * the line-specific address path.
     */
    final int line;

    VideoLineSwitchHandler(MBLiveFragment mBLiveFragment, int i) {
        fragment = mBLiveFragment;
        line = i;
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, String str, VideoDownResult videoDownResult) {
        LogUtil.info("ijkmp_set_data_source", " videoLine  = " + fragment.videoLine + "    rawJsonResponse = " + str);
        fragment.lineSwitchAllowed = true;
        // A result is usable only if it exists, has code 200 and carries a non-empty video_flow.
        // For example, code 200 with an empty flow still counts as a failure.
        if (videoDownResult == null || videoDownResult.getCode() != 200 || videoDownResult.getData() == null || TextUtils.isEmpty(videoDownResult.getData().getVideo_flow())) {
            // A null result, which parseResponse returns for malformed JSON, gets a toast without
            // a code or message.
            if (videoDownResult != null) {
                ToastUtil2.show(AppGlobals.appContext, "切换线路失败,错误原因：" + videoDownResult.getCode() + "=" + videoDownResult.getMessage());
            } else {
                ToastUtil2.show(AppGlobals.appContext, "切换线路失败");
            }
            return;
        }
        String video_flow = videoDownResult.getData().getVideo_flow();
        String livedown_url = videoDownResult.getData().getLivedown_url();
        if (line == 0) {
            fragment.setPlayUrl(fragment.videoDomain, video_flow);
        } else {
            // Only videoLine 1 or 2 builds a new address. For other values videoUrl keeps its
            // current content, and the fallback applies only if that content is empty.
            if (fragment.videoLine == 1 || fragment.videoLine == 2) {
                fragment.videoUrl = LiveUrlUtil.buildUrl(fragment.videoLine, line, video_flow, livedown_url);
            }
            // Fall back to the cached domain when no line-specific address could be built
            if (TextUtils.isEmpty(fragment.videoUrl)) {
                fragment.videoUrl = fragment.videoDomainCache + video_flow;
                LiveUrlUtil.onUrlFallback();
            }
        }
        // Playback resumes before currentLine changes, and selectLineTab then highlights the new
        // line.
        fragment.resumePlay();
        fragment.currentLine = line;
        fragment.selectLineTab(fragment.currentLine);
        ToastUtil2.show(AppGlobals.appContext, "线路切换成功");
        LogUtil.debug("NineShowRtmp", "线路切换到 " + fragment.currentLine + "  视频流播放地址：" + fragment.videoUrl);
    }

    @Override
    public void onFailure(int i, Header[] headerArr, Throwable th, String str, VideoDownResult videoDownResult) {
        fragment.lineSwitchAllowed = true;
        ToastUtil2.show(AppGlobals.appContext, "网路异常，切换线路失败");
    }

    @Override
    protected VideoDownResult parseResponse(String str, boolean z) throws Throwable {
        LogUtil.debug("NineShowRtmp", " parseResponse   rawJsonData" + str);
        // A new Gson with default settings is built for every response.
        Gson create = new GsonBuilder().create();
        try {
            return (VideoDownResult) create.fromJson(str, VideoDownResult.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }
}
