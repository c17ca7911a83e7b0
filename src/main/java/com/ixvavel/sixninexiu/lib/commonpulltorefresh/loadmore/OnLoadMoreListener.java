/*
 * Callback that the refresh frame runs to load a list's next page.
 */
package com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore;

public interface OnLoadMoreListener {

    void loadMore();
}
