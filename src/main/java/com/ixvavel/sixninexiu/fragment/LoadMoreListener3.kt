/*
 * Forwards load-more gestures from the refresh layout to HomeHotFragment.loadHotMore, ignoring the
 * layout argument.
 */
package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnLoadMoreListener

class LoadMoreListener3(
    private val owner: HomeHotFragment
) : OnLoadMoreListener {
    override fun onLoadMore(it: RefreshLayout) {
        owner.loadHotMore()
    }

}
