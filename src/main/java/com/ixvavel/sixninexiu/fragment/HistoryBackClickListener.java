/*
 * Finishes the hosting activity on a click, and ignores the click once the fragment is detached
 * and getActivity returns null.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

/** The watch history's back button closes the page. */
class HistoryBackClickListener implements View.OnClickListener {
    final HistoryFragment owner;

    HistoryBackClickListener(HistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.getActivity() != null) {
            owner.getActivity().finish();
        }
    }
}
