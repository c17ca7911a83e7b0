/*
 * Runnable whose run calls refresh on the owning PhotoShareFragment.
 */
package com.ixvavel.sixninexiu.fragment;

class RefreshRunnable2 implements Runnable {
    private final PhotoShareFragment owner;
    RefreshRunnable2(PhotoShareFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refresh();
    }
}
