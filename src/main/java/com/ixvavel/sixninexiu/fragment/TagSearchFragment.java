package com.ixvavel.sixninexiu.fragment;

import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.lib.view.FlowTagLayout.FlowTagLayout;

/**
 * A search page with suggested tags: tapping a tag puts it in the field and searches it
 * (TagClickListener).
 */
public abstract class TagSearchFragment extends Fragment {
    EditText searchInput;

    void bindTags(EditText input, FlowTagLayout tags) {
        this.searchInput = input;
        tags.setOnTagClickListener(new TagClickListener(this));
    }

    /**
     * Searches the text in searchInput.
     */
    abstract void doSearch();
}
