/*
 * On load-more, loads the next hall page while hallLoaded is false, and loads the dynamic list
 * once it is true.
 */
package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnLoadMoreListener

/**
 * 加载更多
 */
internal class VideoLoadMoreListener(private val fragment: ListItemFragment) : OnLoadMoreListener {
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (fragment.hallLoaded) {
            fragment.loadDynamicList()
        } else {
            fragment.loadHallList()
        }
    }
}
