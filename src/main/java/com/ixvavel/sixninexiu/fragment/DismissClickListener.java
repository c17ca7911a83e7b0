/*
 * Closes the hosting activity when clicked; requireActivity throws if the fragment is no longer
 * attached.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final DynamicDetailFragment owner;

    DismissClickListener(DynamicDetailFragment dynamicDetailFragment) {
        owner = dynamicDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        owner.requireActivity().finish();
    }
}
