/*
 * Runs a search from a tapped tag. It hides the soft keyboard if the input method is active,
 * copies the tag's text into the fragment's search box, then calls doSearch, which sees the new
 * text.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixvavel.sixninexiu.lib.view.FlowTagLayout.FlowTagLayout;
import com.ixvavel.sixninexiu.lib.view.FlowTagLayout.OnTagClickListener;

class TagClickListener implements OnTagClickListener {

    final TagSearchFragment fragment;

    TagClickListener(TagSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(FlowTagLayout parent, View view, int position) {
        InputMethodManager imm = (InputMethodManager) fragment.getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            // Uses the tapped view's window token to close the keyboard that belongs to that
            // window.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // The text comes from the adapter item's toString, so the item type decides what is
        // searched.
        fragment.searchInput.setText(parent.getAdapter().getItem(position).toString());
        fragment.doSearch();
    }
}
