package com.ixvavel.sixninexiu.fragment;

import android.view.KeyEvent;
import android.view.View;

/** The enter key in the search input runs the search, as the search button does. */
class SearchInputKeyListener implements View.OnKeyListener {
    final FamilyMemberSearchFragment fragment;

    SearchInputKeyListener(FamilyMemberSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            fragment.onClick(fragment.searchButton);
            return true;
        }
        return false;
    }
}
