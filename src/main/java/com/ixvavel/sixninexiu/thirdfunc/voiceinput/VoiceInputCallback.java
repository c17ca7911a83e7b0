package com.ixvavel.sixninexiu.thirdfunc.voiceinput;

/**
 * What press-to-talk input reports: state 0 speech began, 1 volume (with its level), 2 a result
 * arrived; the joined text so far (isLast on the final piece); an error text.
 */
public interface VoiceInputCallback {
    void onStateChanged(int state, int volume);

    void onResult(String content, boolean isLast);

    void onError(String message);
}
