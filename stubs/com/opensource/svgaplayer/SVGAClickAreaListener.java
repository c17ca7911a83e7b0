// Stand-in for the SVGA animation player (SVGAPlayer-Android, not served here): listener for taps on a
// named area of the animation. The stand-in draws no areas, so it is never called.
package com.opensource.svgaplayer;

public interface SVGAClickAreaListener {
    void onClick(String clickKey);
}
