package com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore;

/** Another name the code uses for {@link OnLoadMoreListener}. */
public interface LoadMoreListener extends OnLoadMoreListener {
}
