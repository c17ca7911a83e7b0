package com.ixvavel.sixninexiu.fragment;

/**
 * Ends the preparing state that showInitial began, a second after the placeholder data is shown.
 */
class ShowInitialRunnable implements Runnable {
    final MicroVideoRoomFragment fragment;

    ShowInitialRunnable(MicroVideoRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.onPlayFinished();
    }
}
