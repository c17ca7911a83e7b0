/*
 * Relays the refresh layout's load-more gesture to the fragment by calling refreshList with false,
 * the counterpart of RefreshListener's true.
 */
package com.ixvavel.sixninexiu.fragment.liveroom

import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnLoadMoreListener

internal class LoadMoreListener(fragment: LiveRoomUserFragment) : OnLoadMoreListener {

    private val fragment: LiveRoomUserFragment = fragment

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        fragment.refreshList(false)
    }
}
