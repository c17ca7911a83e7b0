/*
 * When playback completes, restarts the player and turns on looping, so after the first pass the
 * video repeats without further completion callbacks.
 */
package com.ixvavel.sixninexiu.login;

import android.media.MediaPlayer;

/**
 * 视频播放结束监听器
 */
class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final LoginEntryActivity activity;

    VideoCompletionListener(LoginEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.start();
        mp.setLooping(true);
    }
}
