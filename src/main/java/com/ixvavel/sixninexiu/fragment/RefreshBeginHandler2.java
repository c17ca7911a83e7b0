/*
 * Pull-to-refresh handler that answers the start of a refresh by asking the family anchor fragment
 * to request anchors, passing true to requestAnchors.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;

class RefreshBeginHandler2 extends PtrDefaultHandler {
    final FamilyAnchorFragment fragment;

    RefreshBeginHandler2(FamilyAnchorFragment familyAnchorFragment) {
        this.fragment = familyAnchorFragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        this.fragment.requestAnchors(true);
    }
}
