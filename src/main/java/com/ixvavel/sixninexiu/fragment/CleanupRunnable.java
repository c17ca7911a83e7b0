package com.ixvavel.sixninexiu.fragment;

class CleanupRunnable implements Runnable {
    final MicroVideoRoomFragment fragment;

    CleanupRunnable(MicroVideoRoomFragment videoRoomFragment) {
        this.fragment = videoRoomFragment;
    }

    /**
     * Posted once the keyboard was asked to close: the face panel takes its place and the side
     * columns step aside. The helper may be null; the columns are hidden either way.
     */
    @Override
    public void run() {
        if (this.fragment.faceInputHelper != null) {
            this.fragment.faceInputHelper.showFace();
        }
        this.fragment.hideControls();
    }
}
