/*
 * Only onRefreshBegin is overridden, so the start of a pull goes to HistoryFragment.onRefreshView
 * and everything else is left to PtrDefaultHandler.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;

/** Pull to refresh reloads the watch history from page 1. */
class HistoryPtrHandler extends PtrDefaultHandler {
    final HistoryFragment owner;

    HistoryPtrHandler(HistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        owner.onRefreshView();
    }
}
