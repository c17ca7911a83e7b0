package com.ixvavel.sixninexiu.common.util;

import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The video played to its end: the button shows the stopped icon.
 */
class VideoSwitchCompletionListener implements IMediaPlayer.OnCompletionListener {
    final VideoSwitchPanel panel;
    final ImageView icon;

    VideoSwitchCompletionListener(VideoSwitchPanel panel, ImageView icon) {
        this.panel = panel;
        this.icon = icon;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        icon.setBackgroundResource(R.drawable.dynamic_playend_ico);
    }
}
