/*
 * Sets grid cell widths for the nearby list. Items the adapter marks as full-span take the layout
 * manager's full span count, and every other item takes exactly one column.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixvavel.sixninexiu.view.ScrollGridLayoutManager;

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final NearbyFragment fragment;
    final ScrollGridLayoutManager layoutManager;

    GridSpanSizeLookup(NearbyFragment outerInstance, ScrollGridLayoutManager scrollGridLayoutManager) {
        this.fragment = outerInstance;
        this.layoutManager = scrollGridLayoutManager;
    }

    @Override
    public int getSpanSize(int i) {
        if (this.fragment.adapter.isFullSpanItem(i)) {
            return this.layoutManager.getFullSpanCount();
        }
        return 1;
    }
}
