package com.ixvavel.sixninexiu.common.util;

/**
 * Each run delegates to runPendingTask on the fixed utils.
 */
class PhotoAlbumRunnable implements Runnable {
    final PhotoAlbumUtils utils;

    PhotoAlbumRunnable(PhotoAlbumUtils utils) {
        this.utils = utils;
    }

    @Override
    public void run() {
        utils.runPendingTask();
    }
}
