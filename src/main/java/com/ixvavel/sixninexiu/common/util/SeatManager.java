package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.view.View;

/**
 * The gift marquee over the room (RunwayTextView): holds it for the room and stops it when the
 * room closes.
 */
public class SeatManager {
    private View marqueeView;
    private final Activity activity;
    private final BaseAnchorView anchorView;
    private final int roomType;

    public SeatManager(View marqueeView, Activity activity, BaseAnchorView anchorView, int roomType) {
        this.marqueeView = marqueeView;
        this.activity = activity;
        this.anchorView = anchorView;
        this.roomType = roomType;
    }

    public void release() {
        if (marqueeView != null) {
            marqueeView.clearAnimation();
            marqueeView.setVisibility(View.GONE);
        }
        marqueeView = null;
    }
}
