package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnLoadMoreListener

/**
 * Scrolled to the end of a hall tag page: the next page of the tag's anchors.
 */
internal class LiveTabLoadMoreListener(private val fragment: LiveTabChildFragment) : OnLoadMoreListener {
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        fragment.reloadData(false, fragment.tabName)
    }
}
