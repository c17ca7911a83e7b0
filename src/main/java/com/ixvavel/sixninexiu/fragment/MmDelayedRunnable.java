/*
 * Runnable that calls the owning MicroVideoRoomFragment's onPlayFinished when it runs, so the call
 * can be posted or delayed through a handler.
 */
package com.ixvavel.sixninexiu.fragment;

class MmDelayedRunnable implements Runnable {
    final MicroVideoRoomFragment owner;

    MmDelayedRunnable(MicroVideoRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.onPlayFinished();
    }
}
