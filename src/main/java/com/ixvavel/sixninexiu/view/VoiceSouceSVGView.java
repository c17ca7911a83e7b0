/*
 * Stacks two full-size SVGA views and starts a decode of the URL, passing both views, this layout
 * and the URL to SvgLoadCallback, which handles the result. If the call cannot even start, the
 * loading view's tag is set to false.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixvavel.sixninexiu.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

import java.net.URL;

/**
 * Plays the SVGA animation of a voice source, fetched from its URL; the loading view keeps
 * whether the last parse went through (tag_svg_loading).
 */
public class VoiceSouceSVGView extends FrameLayout {
    public final String TAG = "VoiceSouceSVGView";
    private final SVGAImageView svgaView;
    private final SVGAImageView loadingView;

    public VoiceSouceSVGView(Context context) {
        this(context, null);
    }

    public VoiceSouceSVGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        svgaView = new SVGAImageView(context);
        loadingView = new SVGAImageView(context);
        addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after the loading view, so this FrameLayout draws it above that view.
        addView(svgaView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void play(String url) {
        try {
            SVGAParser.shareParser().decodeFromURL(new URL(url), new SvgLoadCallback(svgaView, this, loadingView, url), null);
        } catch (Exception e) {
            // Reached when the URL string cannot be parsed (for example null, or with no scheme)
            // or the decode call throws. No callback is created then, so this tag is the only
            // record of the attempt.
            loadingView.setTag(R.id.tag_svg_loading, false);
        }
    }
}
