/*
 * Runnable that, when run, copies the given image view's current height into the owning live-room
 * fragment's screenHeight field.
 */
package com.ixvavel.sixninexiu.fragment;

import android.widget.ImageView;

class ImageHeightTask implements Runnable {
    final LiveRoomFragment owner;
    final ImageView imageView;

    ImageHeightTask(LiveRoomFragment owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        owner.screenHeight = imageView.getHeight();
    }
}
