/*
 * Reacts to scrolling of a DynamicDetailFragment. Crossing the top bar height switches its view
 * mode between 0 above and 1 below, and reaching the last comment requests more.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.jetbrains.annotations.NotNull;

final class DynamicScrollListener implements View.OnScrollChangeListener {
    final DynamicDetailFragment owner;

    @Override
    public final void onScrollChange(@NotNull View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // A scrollY exactly equal to the top bar height matches neither branch, so the mode is
        // left as it is.
        if (this.owner.getViewMode() != 1 && scrollY > this.owner.getTopBarHeight()) {
            this.owner.setViewMode(1);
            this.owner.updateTitleVisibility();
        } else if (this.owner.getViewMode() != 0 && scrollY < this.owner.getTopBarHeight()) {
            this.owner.setViewMode(0);
            this.owner.updateTitleVisibility();
        }

        if (this.owner.getHasMoreComments()) {
            LinearLayoutManager manager = this.owner.getLayoutManager();
            int lastPosition;
            // With no layout manager the position is -1, which equals size() - 1 only when the
            // comment list is empty.
            if (manager != null) {
                lastPosition = manager.findLastCompletelyVisibleItemPosition();
            } else {
                lastPosition = -1;
            }

            if (lastPosition == this.owner.getCommentList().size() - 1) {
                this.owner.loadComments();
            }
        }

    }

    DynamicScrollListener(DynamicDetailFragment outer) {
        this.owner = outer;
    }
}
