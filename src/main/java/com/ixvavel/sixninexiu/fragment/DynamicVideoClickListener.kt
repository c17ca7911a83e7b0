/*
 * Plays a post's short video by first stopping that post's voice playback, then opening
 * VideoShowActivity with a one-item video list.
 */
package com.ixvavel.sixninexiu.fragment

import android.view.View

import com.ixvavel.sixninexiu.activity.VideoShowActivity
import com.ixvavel.sixninexiu.audio.DynamicVoicePlayer
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.bean.VideoRoomBean

import java.util.ArrayList

class DynamicVideoClickListener(
    private val parent: DynamicDetailFragment,
    private val dynamic: Dynamic
) : View.OnClickListener {

    override fun onClick(it: View?) {
        if (dynamic.getDynamicid() != 0L && dynamic.getDynamicid() != -1L)
            DynamicVoicePlayer.instance.stop(dynamic.getDynamicid())

        val videoInfo = VideoRoomBean.VideoInfo()
        val videoid = dynamic.shortvideo!!.videoid
        // videoid arrives as a String and is parsed to Int, so a non-numeric value throws
        // NumberFormatException here.
        videoInfo.videoid = Integer.parseInt(videoid)
        videoInfo.videourl = dynamic.shortvideo!!.videoUrl

        val mVideoInfoList = ArrayList<VideoRoomBean.VideoInfo>()
        mVideoInfoList.add(videoInfo)
        VideoShowActivity.start(
            parent.context,
            "0",
            4,
            mVideoInfoList as java.util.ArrayList<VideoRoomBean.VideoInfo>?
        )
    }
}
