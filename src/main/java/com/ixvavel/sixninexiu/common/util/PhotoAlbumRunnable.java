package com.ixvavel.sixninexiu.common.util;

/**
 * Each run starts the entry animation of the fixed utils.
 */
class PhotoAlbumRunnable implements Runnable {
    final PhotoAlbumUtils utils;

    PhotoAlbumRunnable(PhotoAlbumUtils utils) {
        this.utils = utils;
    }

    @Override
    public void run() {
        utils.enterAnimation();
    }
}
