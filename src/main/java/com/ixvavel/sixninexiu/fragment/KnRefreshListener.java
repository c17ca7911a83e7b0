/*
 * Starts a new load of managed rooms when the pull-to-refresh gesture begins, calling the owner's
 * loadManagedRooms with true and 1.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;

class KnRefreshListener extends PtrDefaultHandler {
    KnRefreshListener(GuardMeFragment owner) { this.owner = owner; }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        owner.loadManagedRooms(true, 1);
    }

    final GuardMeFragment owner;
}
