/*
 * When the player finishes a video, switches that row's play icon to the play-end drawable.
 */
package com.ixvavel.sixninexiu.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class VideoCompletionListener implements IMediaPlayer.OnCompletionListener
{
    final RecyclerView.ViewHolder holder;
    final  MicroVideoAdapter    adapter;

    VideoCompletionListener(MicroVideoAdapter microvideoadapter, RecyclerView.ViewHolder viewHolder)
    {
        this.adapter = microvideoadapter;
        this.holder = viewHolder;
    }

    /**
     * The holder must be a MicroVideoViewHolder, or the cast throws ClassCastException.
     */
    public void onCompletion(IMediaPlayer imediaplayer)
    {
        ((MicroVideoAdapter.MicroVideoViewHolder)holder).playIcon.setBackgroundResource(R.drawable.dynamic_playend_ico);
    }
}
