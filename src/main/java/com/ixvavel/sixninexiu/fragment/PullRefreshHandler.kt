/*
 * Supplies a pull-to-refresh handler that keeps PtrDefaultHandler's default pull checks.
 */
package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout

class PullRefreshHandler : PtrDefaultHandler() {

    override fun onRefreshBegin(frame: PtrFrameLayout) {
    }
}
