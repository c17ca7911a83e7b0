/*
 * Runnable that calls refreshData on its ListItemFragment when run, so the refresh can be posted
 * or delayed.
 */
package com.ixvavel.sixninexiu.fragment;

final class ListItemRefreshTask implements Runnable {
    final ListItemFragment owner;

    @Override
    public final void run() {
        this.owner.refreshData();
    }

    ListItemRefreshTask(ListItemFragment listItemFragment) {
        this.owner = listItemFragment;
    }
}
