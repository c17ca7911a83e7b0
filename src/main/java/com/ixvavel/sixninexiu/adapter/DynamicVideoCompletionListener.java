/*
 * When the ijk player finishes a clip, it switches the row's video toggle icon to the play-ended
 * drawable. The row is reached through the holder captured at construction.
 */
package com.ixvavel.sixninexiu.adapter;

import com.ixvavel.sixninexiu.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/** 监听视频播放完成 */
class DynamicVideoCompletionListener implements IMediaPlayer.OnCompletionListener {
    final DynamicListAdapter2 owner;

    final DynamicListAdapter2.ViewHolder holder;

    DynamicVideoCompletionListener(final DynamicListAdapter2 owner, final DynamicListAdapter2.ViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        holder.ivVideoSwitch.setBackgroundResource(R.drawable.dynamic_playend_ico);
    }
}
