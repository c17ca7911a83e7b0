// Stand-in for the SVGA animation player (SVGAPlayer-Android, not served here): a parsed animation.
// The stand-in parser reads no frames, so the entity only names where it came from.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    final String source;

    SVGAVideoEntity(String source) {
        this.source = source;
    }
}
