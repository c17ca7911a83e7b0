// Stand-in for the SVGA animation player (SVGAPlayer-Android, not served here): the playback listener.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
