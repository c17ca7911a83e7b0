package com.ixvavel.sixninexiu.common.util;

import android.view.View;

/** A tap on the photo viewer closes it. */
class PagerClickListener implements View.OnClickListener {
    final PhotoAlbumUtils owner;

    PagerClickListener(PhotoAlbumUtils owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.close();
    }
}
