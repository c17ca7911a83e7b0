/*
 * Player info callback that acts on no info event and returns false, reporting every event as
 * unhandled.
 */
package com.ixvavel.sixninexiu.login;

import android.media.MediaPlayer;

/**
 * 视频播放info信息
 */
class VideoInfoListener implements MediaPlayer.OnInfoListener {

    final LoginEntryActivity activity;

    VideoInfoListener(LoginEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }
}
