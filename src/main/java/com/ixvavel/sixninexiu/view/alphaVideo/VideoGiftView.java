package com.ixvavel.sixninexiu.view.alphaVideo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// Stand-in for the alpha-channel gift video player (a native video renderer, not served here): it
// accepts the file to play and reports start and completion at once; nothing is drawn.
public class VideoGiftView extends FrameLayout {
    /** Told when a video starts and when it has played. */
    public interface PlayerListener {
        void onVideoStart();

        void onVideoComplete();
    }

    private PlayerListener playerListener;

    public VideoGiftView(Context context) {
        super(context);
    }

    public VideoGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerListener(PlayerListener listener) {
        this.playerListener = listener;
    }

    /** Plays dir + name. */
    public void startPlay(String dir, String name) {
        if (playerListener != null) {
            playerListener.onVideoStart();
            playerListener.onVideoComplete();
        }
    }

    public void release() {
        playerListener = null;
    }
}
