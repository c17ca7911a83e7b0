package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;

/**
 * Handles a tap on a video list item. It stops the shared video view, shows the play-ended
 * icon, then passes position and info to the item listener.
 */
class VideoRoomItemClickListener implements View.OnClickListener {

    /** 视频列表点击处理 */

    private final MicroVideoAdapter.MicroVideoViewHolder holder;

    private final int position;

    private final VideoRoomBean.VideoInfo videoInfo;

    final MicroVideoAdapter owner;

    VideoRoomItemClickListener(final MicroVideoAdapter owner,
                               final MicroVideoAdapter.MicroVideoViewHolder holder, final int position,
                               final VideoRoomBean.VideoInfo videoInfo) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
        this.videoInfo = videoInfo;
    }

    @Override
    public void onClick(View v) {
        // The icon is reset before the item listener runs, so the row already looks stopped when
        // the listener takes over.
        this.owner.videoView.stopPlayback();
        this.holder.playIcon
                .setBackgroundResource(R.drawable.dynamic_playend_ico);

        this.owner.itemClickListener.onItemClick(this.position,
                this.videoInfo, true);
    }
}
