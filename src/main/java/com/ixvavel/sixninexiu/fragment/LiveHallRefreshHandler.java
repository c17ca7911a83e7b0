/*
 * Pull-to-refresh handler for the live hall that resets paging to the first page, 0, and reloads
 * the anchors from there.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;

class LiveHallRefreshHandler extends PtrDefaultHandler {
    final LiveHallFragment fragment;

    LiveHallRefreshHandler(LiveHallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.currentPage = 0;
        fragment.loadAnchors(fragment.currentPage);
    }
}
