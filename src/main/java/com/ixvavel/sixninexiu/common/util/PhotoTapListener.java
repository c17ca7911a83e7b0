package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import com.ixvavel.sixninexiu.view.photoview.PhotoView;

/** A tap on a picture page closes the photo viewer. */
class PhotoTapListener implements PhotoView.OnPhotoTapListener {
    final PhotoAlbumUtils.PagerViewAdapter adapter;

    PhotoTapListener(PhotoAlbumUtils.PagerViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        adapter.albumUtils.close();
    }
}
