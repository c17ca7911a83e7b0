/*
 * Runnable that asks the owning RankListFragment to request the mic list again, reading roomId
 * when it runs rather than when it is created.
 */
package com.ixvavel.sixninexiu.fragment;

class LkReloadRunnable implements Runnable {
    final RankListFragment owner;

    LkReloadRunnable(RankListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.requestMicList(this.owner.roomId);
    }
}
