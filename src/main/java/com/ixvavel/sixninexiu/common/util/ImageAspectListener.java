/*
 * Fresco controller listener that, once the final image arrives, sets the view's width so the
 * image keeps its aspect ratio at the height already held in the given layout params.
 */
package com.ixvavel.sixninexiu.common.util;

import android.graphics.drawable.Animatable;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

class ImageAspectListener extends BaseControllerListener<ImageInfo> {
    final ViewGroup.LayoutParams layoutParams;
    final SimpleDraweeView imageView;

    ImageAspectListener(ViewGroup.LayoutParams layoutParams, SimpleDraweeView imageView) {
        this.layoutParams = layoutParams;
        this.imageView = imageView;
    }

    @Override public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
        // Nothing is resized when no image info is supplied.
        if (imageInfo == null) {
            return;
        }
        int height = imageInfo.getHeight();
        int width = imageInfo.getWidth();
        ViewGroup.LayoutParams params = layoutParams;
        // Multiplying before dividing keeps precision in integer math: a height of 300 with an 800
        // by 600 image gives 300 * 800 / 600 = 400.
        params.width = params.height * width / height;
        imageView.setLayoutParams(params);
    }

    @Override public void onFailure(String id, Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {}
}
