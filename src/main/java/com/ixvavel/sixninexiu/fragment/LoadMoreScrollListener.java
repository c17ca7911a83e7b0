/*
 * Loads the next page of family members when scrolling stops at the end of the list. onScroll
 * records whether the last item is visible, and onScrollStateChanged acts on that record.
 */
package com.ixvavel.sixninexiu.fragment;

import android.util.Log;
import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final FamilyMemberFragment fragment;

    LoadMoreScrollListener(FamilyMemberFragment familyMemberFragment) {
        this.fragment = familyMemberFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // State 0 is AbsListView's idle state, so a load starts only once the list has come to
        // rest at the bottom.
        if (this.fragment.isBottom && scrollState == 0) {
            this.fragment.loadMembers(this.fragment.pageNumber, this.fragment.familyId, true);
            Log.i("FamilyMemberFragment", "pageNumber" + this.fragment.pageNumber);
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first 10, visible 5, total 15 counts as the bottom. An empty list never does,
        // because 0 + 0 would otherwise equal 0.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount) {
            this.fragment.isBottom = true;
        } else {
            this.fragment.isBottom = false;
        }
    }
}
