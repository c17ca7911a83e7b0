// Stand-in for the app's second ijkplayer video view (com.ijkplayer.widget.media, over a native player
// not served here): the short-video player; it plays as the stand-in IjkVideoView does.
package com.ijkplayer.widget.media;

import android.content.Context;
import android.util.AttributeSet;

public class IjkVideoViewNew extends IjkVideoView {
    private int render;

    public IjkVideoViewNew(Context context) {
        super(context);
    }

    public IjkVideoViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 0 = no render surface, 1 = surface view, 2 = texture view; the stand-in keeps the choice only. */
    public void setRender(int render) {
        this.render = render;
    }

    public String getVideoPath() {
        return path;
    }

    public void pauseVideo() {
        pause();
    }

    public void suspend() {
        release(false);
    }

    public void resume() {
        if (path != null) {
            setVideoPath(path);
        }
    }

    public void stopBackgroundPlay() {
    }
}
