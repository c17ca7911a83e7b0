package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.SearchHelper;

/**
 * The hall's search icon: opens the search page (as the discovery tab's icon does).
 */
final class SearchClickListener implements View.OnClickListener {
    final LiveHallFragment fragment;

    SearchClickListener(LiveHallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SearchHelper.Companion.startSearch(fragment.getActivity());
    }
}
