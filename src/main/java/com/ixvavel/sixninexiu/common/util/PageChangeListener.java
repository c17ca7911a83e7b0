package com.ixvavel.sixninexiu.common.util;

import androidx.viewpager.widget.ViewPager;

/** Paging in the photo viewer: the shown page becomes the position and the "n/total" counter follows. */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final PhotoAlbumUtils owner;

    PageChangeListener(PhotoAlbumUtils owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        owner.position = position;
        owner.updateIndex();
    }
}
