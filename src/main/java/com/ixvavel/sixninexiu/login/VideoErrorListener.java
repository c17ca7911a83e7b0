/*
 * On any playback error, stops the activity's background video view and hides it. Returning true
 * marks the error handled, so MediaPlayer does not also call the completion listener.
 */
package com.ixvavel.sixninexiu.login;

import android.media.MediaPlayer;
import android.view.View;

/**
 * 视频播放出错
 */
class VideoErrorListener implements MediaPlayer.OnErrorListener {

    final LoginEntryActivity activity;

    VideoErrorListener(LoginEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.videoBg.stopPlayback();
        activity.videoBg.setVisibility(View.GONE);
        return true;
    }
}
