/*
 * Glide listener that makes the given ImageView invisible once a load finishes, whether the load
 * failed or succeeded.
 */
package com.ixvavel.sixninexiu.common.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** 图片加载结束后隐藏视图 */
class PhotoLoadListener implements RequestListener<Drawable> {
    final PhotoAlbumUtils.PagerViewAdapter adapter;
    final ImageView imageView;

    PhotoLoadListener(PhotoAlbumUtils.PagerViewAdapter pagerViewAdapter, ImageView imageView) {
        this.adapter = pagerViewAdapter;
        this.imageView = imageView;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        imageView.setVisibility(View.INVISIBLE);
        // Returning false keeps Glide's normal failure handling, so the error drawable, if one is
        // set, is still applied to the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        imageView.setVisibility(View.INVISIBLE);
        // Returning false here lets Glide place the loaded drawable on the target itself.
        return false;
    }
}
