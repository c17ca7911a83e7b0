package com.ixvavel.sixninexiu.lib.smartrefresh.api;

/** The refresh layout as its listeners see it. */
public interface RefreshLayout {

    void finishRefresh();

    void finishLoadMore();
}
