package com.ixvavel.sixninexiu.fragment;

/**
 * Posted after a "pk_go_pk" broadcast: clears the application's room state flags.
 */
final class PkRefreshRunnable implements Runnable {
    final LiveHallFragment fragment;

    PkRefreshRunnable(LiveHallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.resetNineShowState();
    }
}
