/*
 * Forwards a click to the owning MicroVideoAdapter2's listener, passing the position and video
 * info captured when this listener was created.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.VideoRoomBean;

class VideoInfoClickListener implements View.OnClickListener {

     final MicroVideoAdapter2 owner;
    final VideoRoomBean.VideoInfo videoInfo;
    final int position;

     VideoInfoClickListener(MicroVideoAdapter2 owner, int position, VideoRoomBean.VideoInfo videoInfo) {
        this.owner = owner;
        this.position = position;
        this.videoInfo = videoInfo;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onVideoClick(position, videoInfo);
    }
}
