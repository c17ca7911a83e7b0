// Stand-in for the SVGA animation player (SVGAPlayer-Android, not served here): images and texts that
// replace named elements of an animation. They are kept, and nothing draws them.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.text.TextPaint;

import java.util.HashMap;

public class SVGADynamicEntity {
    final HashMap<String, Bitmap> images = new HashMap<>();
    final HashMap<String, String> texts = new HashMap<>();

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        images.put(forKey, bitmap);
    }

    public void setDynamicText(String text, TextPaint textPaint, String forKey) {
        texts.put(forKey, text);
    }
}
