/*
 * Stacks two children at full size: the head image, inset by 4 dp on each side, and over it an
 * SVGA view that plays the ring around the head. The head is loaded by URL through ImageLoader.
 * The ring is played from an already decoded SVGA entity and is hidden when stopped.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * The uploader's round head on a short video, with the "live now" ring animated round it while
 * the uploader is live.
 */
public class AnchorVideoHeadView extends FrameLayout {
    private final SVGAImageView focusView;
    private final ImageView headView;

    public AnchorVideoHeadView(Context context) {
        this(context, null);
    }

    public AnchorVideoHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorVideoHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        focusView = new SVGAImageView(context);
        headView = new ImageView(context);
        // Converts 4 dp to pixels with the screen density, for example 12 px at density 3, which
        // leaves room for the ring around the head.
        int inset = (int) (4 * getResources().getDisplayMetrics().density);
        LayoutParams headParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        headParams.setMargins(inset, inset, inset, inset);
        addView(headView, headParams);
        // Added second, so the ring draws above the head.
        addView(focusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAnchorInfo(String headUrl) {
        ImageLoader.loadHeadImage(getContext(), headUrl, headView);
    }

    /** A null ring (not decoded yet) leaves the head without it. */
    public void playFocusAnim(SVGAVideoEntity ring) {
        if (ring == null) {
            stopFocusAnim();
            return;
        }
        // Made visible before starting, because stopFocusAnim leaves the view gone.
        focusView.setVisibility(VISIBLE);
        focusView.setVideoItem(ring);
        focusView.startAnimation();
    }

    public void stopFocusAnim() {
        focusView.stopAnimation();
        focusView.setVisibility(GONE);
    }
}
