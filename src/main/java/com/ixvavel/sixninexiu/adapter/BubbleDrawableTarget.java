/*
 * A Glide target that puts the loaded drawable on the image view as its background, not as its
 * image source.
 */
package com.ixvavel.sixninexiu.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** The body of a chat bubble: the loaded drawable becomes the first piece's background. */
class BubbleDrawableTarget extends CustomTarget<Drawable> {
    final LiveRoomChatAdapter adapter;
    final ImageView imageView;

    BubbleDrawableTarget(LiveRoomChatAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        imageView.setBackground(resource);
    }

    /**
     * Clearing leaves the background in place, so the last loaded body stays on the view.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
