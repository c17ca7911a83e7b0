/*
 * Forwards pull-to-refresh gestures from the refresh layout to HomeHotFragment.onManualRefresh,
 * ignoring the layout argument.
 */
package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshListener

class RefreshListener(
   private val owner: HomeHotFragment
) : OnRefreshListener {
    override fun onRefresh(it: RefreshLayout) {
        owner.onManualRefresh()
    }

}
