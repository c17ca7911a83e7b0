/*
 * Loads the next page of the family member search when the list stops scrolling at its end.
 */
package com.ixvavel.sixninexiu.fragment;

import android.widget.AbsListView;

/** At the bottom of the results, asks for the next page of the same search. */
class MemberListScrollListener implements AbsListView.OnScrollListener {
    final FamilyMemberSearchFragment fragment;

    MemberListScrollListener(FamilyMemberSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A load starts only when all of these hold: the scroll has settled, no load is in flight,
        // a first result exists, and the last row is visible. For example, with 20 rows, last
        // visible position 19 ≥ 19.
        if (scrollState == SCROLL_STATE_IDLE && !fragment.isLoading && fragment.members != null
                && view.getLastVisiblePosition() >= view.getCount() - 1) {
            // The flag is set before the request, so further idle events cannot start a second
            // load. It stays set until the fragment clears it.
            fragment.isLoading = true;
            fragment.searchMembers(fragment.page, fragment.familyId, true);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
