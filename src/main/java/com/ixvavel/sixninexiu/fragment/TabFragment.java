package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A child page of a PagerOwnerFragment whose tab buttons switch the parent's pager.
 */
public class TabFragment extends Fragment {
    PagerOwnerFragment parent;

    void bindTab(View tab, int index) {
        tab.setOnClickListener(new TabClickListener(this, index));
    }
}
