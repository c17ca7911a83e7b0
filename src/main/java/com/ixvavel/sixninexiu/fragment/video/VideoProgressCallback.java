/*
 * Drives the progress bar through a handler loop. Message 0 copies the player's position into the
 * bar and re-posts itself after 100 ms, so the loop runs until message 0 is removed from the
 * handler.
 */
package com.ixvavel.sixninexiu.fragment.video;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

 class VideoProgressCallback implements Handler.Callback {

    final VideoShowFragment videoFragment;

    VideoProgressCallback(VideoShowFragment fragment) {
        videoFragment = fragment;
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        if (message.what == 0) {
            // 每 100ms 刷新一次进度条
            videoFragment.progressBar.setProgress(videoFragment.player.getCurrentPosition());
            videoFragment.progressHandler.sendEmptyMessageDelayed(0, 100);
        }

        // Every message is reported as handled, including what values other than 0.
        return true;
    }

}
