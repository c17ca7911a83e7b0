/*
 * Relays the pull-to-refresh gesture to the fragment by calling refreshList with true, the
 * counterpart of LoadMoreListener's false.
 */
package com.ixvavel.sixninexiu.fragment.liveroom

import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshListener

internal class RefreshListener(private val fragment: LiveRoomUserFragment) : OnRefreshListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.refreshList(true)
    }
}
