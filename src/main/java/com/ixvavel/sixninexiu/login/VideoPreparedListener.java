/*
 * Starts the activity's background video view once the player reports it is prepared, since
 * playback cannot begin before preparation finishes.
 */
package com.ixvavel.sixninexiu.login;

import android.media.MediaPlayer;

/**
 * 视频prepared监听器
 */
class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    final LoginEntryActivity activity;

    VideoPreparedListener(LoginEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.videoBg.start();
    }
}
