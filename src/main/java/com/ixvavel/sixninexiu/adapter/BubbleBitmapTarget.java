package com.ixvavel.sixninexiu.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * One corner piece of a chat bubble. The bitmap is shown only if the row still shows the same
 * path (rows are recycled), sized by the bubble scale.
 */
class BubbleBitmapTarget extends CustomTarget<Bitmap> {
    final LiveRoomChatAdapter adapter;
    final ImageView imageView;
    final String filePath;
    final float scale;

    BubbleBitmapTarget(LiveRoomChatAdapter adapter, ImageView imageView, String filePath, float scale) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.filePath = filePath;
        this.scale = scale;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        if (!TextUtils.equals((String) imageView.getTag(), filePath)) {
            return;
        }
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = (int) (resource.getWidth() * scale);
        params.height = (int) (resource.getHeight() * scale);
        imageView.setLayoutParams(params);
        imageView.setImageBitmap(resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
