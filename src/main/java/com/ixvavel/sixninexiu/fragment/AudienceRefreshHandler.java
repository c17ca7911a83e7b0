/*
 * Starts a fresh load of an AudienceFragment's online-user list when the user pulls down.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;

/** Pull-to-refresh on the online tab: loads the first page again. */
class AudienceRefreshHandler extends PtrDefaultHandler {
    final AudienceFragment fragment;

    AudienceRefreshHandler(AudienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // page goes back to 0 before the load, so the request starts again from the first page;
        // false sets it apart from AudienceLoadMoreListener, which raises page and passes true.
        fragment.page = 0;
        fragment.loadUserList(false);
    }
}
