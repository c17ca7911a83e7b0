package com.ixvavel.sixninexiu.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Home hot grid: anchor rows (type 2) take one column, every other row (the banner) the full width.
 */
public class HomeSpanSizeLookup implements BaseQuickAdapter.SpanSizeLookup {
    private final HomeHotAdapter adapter;

    public HomeSpanSizeLookup(HomeHotAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        return adapter.getItemViewType(position) == 2 ? 1 : gridLayoutManager.getSpanCount();
    }
}
