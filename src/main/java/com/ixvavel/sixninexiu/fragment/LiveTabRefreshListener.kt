package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshListener

/**
 * Pull to refresh on a hall tag page: the first page of the tag's anchors again, and its card rooms.
 */
internal class LiveTabRefreshListener(private val fragment: LiveTabChildFragment) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.reloadData(true, fragment.tabName)
        fragment.loadTypeAnchors()
    }
}
