package com.ixvavel.sixninexiu.fragment;

/** Runs a moment after entering the room failed: the room is left. */
class EnterRoomFailureTask implements Runnable {
    final EnterRoomHandler handler;

    EnterRoomFailureTask(EnterRoomHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.fragment.exitOnError();
    }
}
