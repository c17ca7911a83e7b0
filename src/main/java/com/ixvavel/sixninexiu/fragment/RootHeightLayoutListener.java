package com.ixvavel.sixninexiu.fragment;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

/** Every layout of the room root (keyboard, rotation): the root height is measured again. */
class RootHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LiveRoomFragment owner;
    final ImageView heightView;

    RootHeightLayoutListener(LiveRoomFragment owner, ImageView heightView) {
        this.owner = owner;
        this.heightView = heightView;
    }

    @Override
    public void onGlobalLayout() {
        if (heightView.getHeight() > 0) {
            owner.screenHeight = heightView.getHeight();
        }
    }
}
