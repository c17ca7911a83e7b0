package com.ixvavel.sixninexiu.fragment;

class CleanupRunnable implements Runnable {
    final VideoRoomFragment fragment;

    CleanupRunnable(VideoRoomFragment videoRoomFragment) {
        this.fragment = videoRoomFragment;
    }

    /**
     * The helper may be null. resetState runs either way.
     */
    @Override
    public void run() {
        if (this.fragment.faceInputHelper != null) {
            this.fragment.faceInputHelper.release();
        }
        this.fragment.resetState();
    }
}
