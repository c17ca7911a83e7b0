/*
 * Runnable that asks the owning ListItemFragment to check for a playable video each time it runs.
 */
package com.ixvavel.sixninexiu.fragment;

final class VcRunnable implements Runnable {
    @Override
    public final void run() {
        owner.checkPlayableVideo();
    }

    VcRunnable(ListItemFragment owner) {
        this.owner = owner;
    }

    final ListItemFragment owner;
}
