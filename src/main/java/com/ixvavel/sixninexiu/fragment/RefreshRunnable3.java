/*
 * Runs two steps on the owner of KeyboardStateListener, first toggleFullScreen and then
 * registerRoomListener, in that order.
 */
package com.ixvavel.sixninexiu.fragment;

class RefreshRunnable3 implements Runnable {
    final KeyboardStateListener listener;

    RefreshRunnable3(KeyboardStateListener keyboardStateListener) {
        this.listener = keyboardStateListener;
    }

    @Override
    public void run() {
        this.listener.owner.toggleFullScreen();
        this.listener.owner.registerRoomListener();
    }
}
