package com.ixvavel.sixninexiu.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager whose full-width items span all of its columns.
 */
public class ScrollGridLayoutManager extends GridLayoutManager {

    public ScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /** The span a full-width item takes: every column. */
    public int getFullSpanCount() {
        return getSpanCount();
    }
}
