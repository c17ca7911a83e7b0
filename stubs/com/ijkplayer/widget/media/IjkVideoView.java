// Stand-in for the ijkplayer video view (com.ijkplayer.widget.media, over a native player not served
// here): it decodes nothing and shows nothing. A set path is reported prepared and rendering; once
// started, the clip (a fixed stand-in length) runs on the main-thread clock and is reported complete.
package com.ijkplayer.widget.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkVideoView extends FrameLayout {
    public interface OnVideoSurfaceChangedListener {
        void onLayout(float aspectRatio, int videoWidth, int videoHeight);
    }

    static final int CLIP_MS = 10000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final IMediaPlayer player = new IMediaPlayer() {
        @Override
        public void start() {
            IjkVideoView.this.start();
        }

        @Override
        public void pause() {
            IjkVideoView.this.pause();
        }

        @Override
        public void seekTo(long msec) {
            IjkVideoView.this.seekTo((int) msec);
        }

        @Override
        public int getVideoWidth() {
            return 0;
        }

        @Override
        public int getVideoHeight() {
            return 0;
        }
    };
    private IMediaPlayer.OnPreparedListener preparedListener;
    private IMediaPlayer.OnCompletionListener completionListener;
    private IMediaPlayer.OnErrorListener errorListener;
    private IMediaPlayer.OnInfoListener infoListener;
    private OnVideoSurfaceChangedListener surfaceListener;
    String path;
    private boolean prepared;
    private boolean playing;
    private int position;
    private long startedAt;
    private final Runnable complete = this::complete;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        preparedListener = l;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        completionListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        errorListener = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        infoListener = l;
    }

    public void setOnVideSurfaceChanged(OnVideoSurfaceChangedListener l) {
        surfaceListener = l;
    }

    public IMediaPlayer getIMediaPlayer() {
        return prepared ? player : null;
    }

    public void setVideoPath(String path) {
        release(false);
        this.path = path;
        if (path == null) {
            return;
        }
        MAIN.post(this::prepare);
    }

    private void prepare() {
        if (path == null || prepared) {
            return;
        }
        prepared = true;
        if (preparedListener != null) {
            preparedListener.onPrepared(player);
        }
        if (infoListener != null) {
            infoListener.onInfo(player, IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        }
        if (playing) {
            schedule();
        }
    }

    public void start() {
        if (path == null || playing) {
            return;
        }
        playing = true;
        if (prepared) {
            schedule();
        }
    }

    private void schedule() {
        startedAt = SystemClock.uptimeMillis();
        MAIN.removeCallbacks(complete);
        MAIN.postDelayed(complete, CLIP_MS - position);
    }

    private void complete() {
        playing = false;
        position = CLIP_MS;
        if (completionListener != null) {
            completionListener.onCompletion(player);
        }
    }

    public void pause() {
        position = getCurrentPosition();
        playing = false;
        MAIN.removeCallbacks(complete);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(int msec) {
        boolean wasPlaying = playing && prepared;
        pause();
        position = Math.max(0, Math.min(CLIP_MS, msec));
        if (wasPlaying) {
            playing = true;
            schedule();
        }
    }

    public int getDuration() {
        return prepared ? CLIP_MS : -1;
    }

    public int getCurrentPosition() {
        if (playing && prepared) {
            return Math.min(CLIP_MS, position + (int) (SystemClock.uptimeMillis() - startedAt));
        }
        return position;
    }

    public void stopPlayback() {
        release(true);
    }

    public void release() {
        release(true);
    }

    public void release(boolean clearTargetState) {
        MAIN.removeCallbacks(complete);
        prepared = false;
        position = 0;
        if (clearTargetState) {
            playing = false;
        }
    }

    public void setVolume(float left, float right) {
    }

    public void adjustVideoSize(int width, boolean fullScreen) {
    }
}
