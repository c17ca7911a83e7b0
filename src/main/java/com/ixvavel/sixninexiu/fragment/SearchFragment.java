package com.ixvavel.sixninexiu.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

/**
 * A search page: the field's text is the keyword, and Enter starts a search from page 0
 * (InputEnterKeyListener).
 */
public abstract class SearchFragment extends Fragment {
    View focusView;
    String keyword = "";

    void bindSearchInput(EditText input, View focusHolder) {
        this.focusView = focusHolder;
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = s.toString().trim();
            }
        });
        input.setOnKeyListener(new InputEnterKeyListener(this));
    }

    /**
     * Called when the keyword is confirmed, before the search runs (e.g. to store it in the
     * history).
     */
    void onSearchConfirm() {
    }

    /**
     * Searches keyword; page 0 starts a new result list, loadMore appends the next page.
     */
    abstract void search(int page, String keyword, boolean loadMore);
}
