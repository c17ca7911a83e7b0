/*
 * Passes a pull-to-refresh gesture on the comment list to its CommentPanel, whose
 * loadComments(true) then reloads the list.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;

/** The comment list's pull-to-refresh: loads the first page again. */
class RefreshHandler extends PtrDefaultHandler {
    final CommentPanel owner;

    RefreshHandler(CommentPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        owner.loadComments(true);
    }
}
