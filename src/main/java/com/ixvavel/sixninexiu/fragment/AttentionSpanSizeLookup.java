package com.ixvavel.sixninexiu.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

/** Each followed anchor takes one of the grid's two columns. */
class AttentionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final AttentionFragment fragment;

    AttentionSpanSizeLookup(AttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
