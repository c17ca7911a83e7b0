package com.ixvavel.sixninexiu.view;

import com.opensource.svgaplayer.SVGACallback;

/**
 * An SVGA playback listener with the hooks the game / gift animations override: prepareView()
 * before the animation is shown (called by whoever plays it), onPlayEnd() when it finishes,
 * onProgressReset() when it starts over, onProgressChanged(frame, percentage) on each frame.
 */
public class VoiceGameSvgAction implements SVGACallback {

    public void prepareView() {
    }

    public void onPlayEnd() {
    }

    public void onProgressReset() {
    }

    public void onProgressChanged(int frame, double percentage) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onFinished() {
        onPlayEnd();
    }

    @Override
    public void onRepeat() {
        onProgressReset();
    }

    @Override
    public void onStep(int frame, double percentage) {
        onProgressChanged(frame, percentage);
    }
}
