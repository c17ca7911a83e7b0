package com.ixvavel.sixninexiu.common.util.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.AnimView;

/**
 * Plays a gift's mp4 animation file over the room in an AnimView and tells giftViewCallback when
 * it starts and ends. The stand-in AnimView ends a run as soon as it starts, so the end is posted
 * right after the play.
 */
public class LiveRoomGiftView extends FrameLayout {
    private AnimView animView;
    private GiftAnimListener giftViewCallback;
    private Runnable pendingPlay;
    private Runnable pendingFinish;

    public LiveRoomGiftView(Context context) {
        this(context, null);
    }

    public LiveRoomGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animView = new AnimView(context);
        addView(animView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        giftViewCallback = new GiftViewCallback(this);
    }

    static AnimView getAnimView(LiveRoomGiftView view) {
        return view.animView;
    }

    static GiftAnimListener getAnimListener(LiveRoomGiftView view) {
        return view.giftViewCallback;
    }

    public GiftAnimListener getGiftViewCallback() {
        return giftViewCallback;
    }

    public void setGiftViewCallback(GiftAnimListener giftViewCallback) {
        this.giftViewCallback = giftViewCallback;
    }

    /** The stand-in player plays each file once, whatever the count. */
    public void setLoopCount(int loopCount) {
    }

    public void playFile(String path) {
        if (path == null) {
            return;
        }
        setVisibility(View.VISIBLE);
        if (giftViewCallback != null) {
            giftViewCallback.onPrepared();
            giftViewCallback.onStart();
        }
        stopPlay();
        pendingPlay = new PlayAnimTask(this, path);
        pendingFinish = new NotifyFinishTask(this);
        post(pendingPlay);
        post(pendingFinish);
    }

    /** Drops a play not yet run (its end is not reported). */
    public void stopPlay() {
        removeCallbacks(pendingPlay);
        removeCallbacks(pendingFinish);
    }

    /** Stops and hides the view. */
    public void clear() {
        stopPlay();
        setVisibility(View.GONE);
    }
}
