package com.ixvavel.sixninexiu.fragment;

/** MyVideoFragment's delayed reload after an upload or a delete: page 0 as a refresh. */
class ReloadVideosRunnable implements Runnable {
    final MyVideoFragment fragment;

    ReloadVideosRunnable(MyVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadVideos(0, true);
    }
}
