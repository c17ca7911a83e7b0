package com.ixvavel.sixninexiu.fragment;

/** The viewer was put out of the room: the room closes. */
class KickOutRunnable implements Runnable {
    final LiveRoomFragment owner;

    KickOutRunnable(LiveRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.exitRoom("");
    }
}
