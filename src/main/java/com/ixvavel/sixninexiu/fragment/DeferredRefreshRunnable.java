/*
 * Refreshes the discovery dynamic screen by calling loadDynamicList with 0 and true, then
 * requestData, in that order.
 */
package com.ixvavel.sixninexiu.fragment;

class DeferredRefreshRunnable implements Runnable {
    final DiscoveryDynamicFragment owner;

    DeferredRefreshRunnable(DiscoveryDynamicFragment discoveryDynamicFragment) {
        this.owner = discoveryDynamicFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.loadDynamicList(0, true);
        this.owner.requestData();
    }
}
