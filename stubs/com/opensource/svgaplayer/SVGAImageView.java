// Stand-in for the SVGA animation player (SVGAPlayer-Android, not served here): the view. It holds the
// animation as an SVGADrawable, draws nothing of it, and reports each started run's steps, then finished.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    public enum FillMode { Backward, Forward, Clear }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Frames of a stand-in run (the stand-in parser reads none). */
    private static final int FRAMES = 10;

    private int loops;
    private boolean clearsAfterDetached = true;
    private FillMode fillMode = FillMode.Forward;
    private SVGACallback callback;
    private SVGAClickAreaListener clickListener;
    private SVGAVideoEntity videoItem;
    private boolean animating;
    private final Runnable finish = this::finishRun;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterDetached() {
        return clearsAfterDetached;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    public FillMode getFillMode() {
        return fillMode;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setOnAnimKeyClickListener(SVGAClickAreaListener clickListener) {
        this.clickListener = clickListener;
    }

    public boolean isAnimating() {
        return animating;
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setVideoItem(videoItem, new SVGADynamicEntity());
    }

    /** With no animation (none was decoded) the view keeps the image it shows. */
    public void setVideoItem(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        this.videoItem = videoItem;
        if (videoItem != null) {
            setImageDrawable(new SVGADrawable(videoItem, dynamicItem == null ? new SVGADynamicEntity() : dynamicItem));
        }
    }

    /** Starts a run when an animation is set; its steps and its end are reported on the next main-loop turn. */
    public void startAnimation() {
        if (!(getDrawable() instanceof SVGADrawable)) {
            return;
        }
        ((SVGADrawable) getDrawable()).cleared = false;
        animating = true;
        MAIN.removeCallbacks(finish);
        MAIN.post(finish);
    }

    public void stepToFrame(int frame, boolean andPlay) {
        if (andPlay) {
            startAnimation();
        }
    }

    public void stopAnimation() {
        MAIN.removeCallbacks(finish);
        animating = false;
    }

    public void clear() {
        if (getDrawable() instanceof SVGADrawable) {
            ((SVGADrawable) getDrawable()).cleared = true;
        }
    }

    private void finishRun() {
        if (!animating) {
            return;
        }
        for (int frame = 0; frame < FRAMES && callback != null; frame++) {
            callback.onStep(frame, (frame + 1) / (double) FRAMES);
            if (!animating) {
                return;
            }
        }
        animating = false;
        if (fillMode == FillMode.Clear) {
            clear();
        }
        if (callback != null) {
            callback.onFinished();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
        if (clearsAfterDetached) {
            clear();
        }
    }
}
