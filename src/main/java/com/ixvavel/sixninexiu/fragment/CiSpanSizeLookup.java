/*
 * Tells a GridLayoutManager how many spans each item of the owner's tab adapter takes: items of
 * view type 1 take two spans, and every other type takes one.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

public final class CiSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public int getSpanSize(int position) {
        int itemViewType = owner.getTabChildAdapter().getItemViewType(position);
        return itemViewType == 1 ? 2 : 1;
    }

    CiSpanSizeLookup(LiveTabChildFragment owner) { this.owner = owner; }

    final LiveTabChildFragment owner;
}
