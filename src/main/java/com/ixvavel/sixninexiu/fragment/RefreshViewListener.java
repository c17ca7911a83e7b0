/*
 * On a state-view refresh, stores the tab type, as a string, as the tab name and reloads that
 * tab's data, passing true.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.StateView;

final class RefreshViewListener implements StateView.OnRefreshListener {
    final LiveTabChildFragment owner;

    RefreshViewListener(LiveTabChildFragment liveTabChildFragment) {
        owner = liveTabChildFragment;
    }

    @Override
    public final void onRefreshView() {
        owner.setTabName(String.valueOf(owner.getTabType()));
        owner.reloadData(true, owner.getTabName());
    }
}
