package com.ixvavel.sixninexiu.audio;

/** What an {@link AudioRecordManager} reports while it records a voice clip. */
public interface AudioRecordListener {
    /** Seconds recorded so far, once a second. */
    void onAudioProgress(int progress);

    void onAudioRecordStart();

    /** effective: the clip is kept (not cancelled, at least the minimum length); duration in seconds. */
    void onAudioFinish(boolean effective, String audio, int duration);

    void onAudioInitFailed(String msg);
}
