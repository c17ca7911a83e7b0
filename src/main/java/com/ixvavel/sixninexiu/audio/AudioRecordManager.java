/*
 * Records one microphone clip at a time into an AAC file in an MPEG-4 container in the app cache,
 * and reports each stage to an AudioRecordListener. startRecord opens the MediaRecorder and posts
 * the tick runnable on a main-looper Handler. Each tick reports the elapsed whole seconds and then
 * either reposts itself or stops the clip at maxSeconds. stopRecord and cancelRecord both go
 * through finish, which drops the pending tick, stops and releases the recorder, and deletes the
 * file unless the clip is kept. A non-null recorder is the only sign that a recording is running,
 * and startRecord and finish both check it.
 */
package com.ixvavel.sixninexiu.audio;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.ixvavel.sixninexiu.AppGlobals;

import java.io.File;

/**
 * Records one voice clip at a time with MediaRecorder into the cache folder. A clip shorter than
 * minSeconds is not effective; recording stops by itself after maxSeconds.
 */
public class AudioRecordManager {
    private final int minSeconds;
    private final int maxSeconds;
    private final AudioRecordListener listener;
    /**
     * Because the handler uses the main looper, progress reports and the automatic stop at
     * maxSeconds always reach the listener on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private String path;
    private long startTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            int seconds = elapsedSeconds();
            listener.onAudioProgress(seconds);
            // With maxSeconds 60, the tick at 60 seconds still reports 60 and then stops the clip;
            // elapsedSeconds is clamped, so progress never goes past maxSeconds.
            if (seconds >= maxSeconds) {
                stopRecord();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public AudioRecordManager(int minSeconds, int maxSeconds, AudioRecordListener listener) {
        this.minSeconds = minSeconds;
        this.maxSeconds = maxSeconds;
        this.listener = listener;
    }

    public boolean isRecording() {
        return recorder != null;
    }

    public void startRecord() {
        // A second start while recording is ignored, so the running clip and its path are left
        // alone.
        if (recorder != null) {
            return;
        }
        // The millisecond timestamp gives each clip its own file; path holds only the latest one,
        // which is the file finish keeps or deletes.
        path = new File(AppGlobals.appContext.getCacheDir(), "voice_" + System.currentTimeMillis() + ".m4a").getAbsolutePath();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // The recorder is released and cleared before the listener hears of the failure, so
            // isRecording is already false there and a retry can start; finish is not run.
            recorder.release();
            recorder = null;
            listener.onAudioInitFailed("录音失败：" + e.getMessage());
            return;
        }
        // The clock starts only after start succeeded, so set-up time does not count toward the
        // clip's length.
        startTime = System.currentTimeMillis();
        listener.onAudioRecordStart();
        handler.postDelayed(tick, 1000);
    }

    /** Stops and keeps the clip if it is long enough. */
    public void stopRecord() {
        finish(false);
    }

    /** Stops and drops the clip. */
    public void cancelRecord() {
        finish(true);
    }

    private void finish(boolean cancel) {
        if (recorder == null) {
            return;
        }
        // Removing the pending tick first means no progress report or automatic stop can follow
        // this finish.
        handler.removeCallbacks(tick);
        // The length is read before stopping, so the time spent in stop and release does not
        // count.
        int duration = elapsedSeconds();
        boolean saved = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded yet
            saved = false;
        }
        recorder.release();
        recorder = null;
        // With minSeconds 3, a clip of 2.4 s rounds to 2, so it is not effective: the file is
        // deleted and the listener gets null and 0.
        boolean effective = saved && !cancel && duration >= minSeconds;
        if (!effective) {
            new File(path).delete();
        }
        listener.onAudioFinish(effective, effective ? path : null, effective ? duration : 0);
    }

    private int elapsedSeconds() {
        // The elapsed time is rounded to the nearest second, so 1499 ms gives 1 and 1500 ms gives
        // 2; the result is then capped at maxSeconds.
        return (int) Math.min(maxSeconds, Math.round((System.currentTimeMillis() - startTime) / 1000.0));
    }
}
