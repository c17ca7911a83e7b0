package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;

/**
 * The play button: pauses a playing video or plays a paused one, and shows the matching icon.
 */
class VideoSwitchToggleListener implements View.OnClickListener {
    final VideoSwitchPanel panel;
    final ImageView icon;

    VideoSwitchToggleListener(VideoSwitchPanel panel, ImageView icon) {
        this.panel = panel;
        this.icon = icon;
    }

    @Override
    public void onClick(View v) {
        if (panel.videoView.isPlaying()) {
            panel.videoView.pause();
            icon.setBackgroundResource(R.drawable.dynamic_playend_ico);
        } else {
            panel.videoView.start();
            icon.setBackgroundResource(R.drawable.dynamic_playing_ico);
        }
    }
}
