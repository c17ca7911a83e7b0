package com.ixvavel.sixninexiu.common.util;

import android.view.View;

/** A tap on the placeholder of a page still loading closes the photo viewer. */
class TemporaryClickListener implements View.OnClickListener {
    final PhotoAlbumUtils.PagerViewAdapter adapter;

    TemporaryClickListener(PhotoAlbumUtils.PagerViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.albumUtils.close();
    }
}
