/*
 * Closes the page by finishing the activity that hosts the fragment. A click that arrives after
 * the fragment is detached, when getActivity returns null, is ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

/** The attention page's back button: closes its activity. */
class LeftButtonClickListener implements View.OnClickListener {
    final AttentionManagementFragment fragment;

    LeftButtonClickListener(AttentionManagementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
