/*
 * Ties a pull-to-refresh frame to one AttentionFragment: each pull that begins a refresh calls its
 * loadFollowList with true, so the reload itself is left to the fragment.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;

/** A pull on the followed-anchor grid loads it again. */
class AttentionPtrHandler extends PtrDefaultHandler {
    private final AttentionFragment fragment;

    AttentionPtrHandler(AttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.loadFollowList(true);
    }
}
