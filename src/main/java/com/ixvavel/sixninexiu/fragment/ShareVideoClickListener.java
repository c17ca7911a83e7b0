/*
 * Shares the topic detail fragment's current video. It builds a NativeVideo from the video's
 * nickname, content, image and URL and passes it to the fragment's share method.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.NativeVideo;

class ShareVideoClickListener implements android.view.View.OnClickListener {

    ShareVideoClickListener(MvTopicDetailFragment outerInstance) {
        this.fragment = outerInstance;
    }

    @Override
    public void onClick(android.view.View view) {
        // Taps before the video data has loaded are ignored.
        if (fragment.videoData == null) {
            return;
        }
        NativeVideo nativeVideo = new NativeVideo();
        nativeVideo.setTitle(fragment.videoData.getNickname() + "在星河发布了一个精彩短视频，快来围观吧！！!");
        // Null or empty content falls back to a fixed promotional sentence.
        if (TextUtils.isEmpty(fragment.videoData.getContent())) {
            nativeVideo.setContent("精彩短视频，记录每一刻  你想看的，尽在星河直播!");
        } else {
            nativeVideo.setContent(fragment.videoData.getContent());
        }
        nativeVideo.setImage(fragment.videoData.getImage());
        nativeVideo.setUrl(fragment.videoData.getUrl());
        fragment.shareVideo(fragment.getActivity(), nativeVideo);
    }

    private final MvTopicDetailFragment fragment;
}
