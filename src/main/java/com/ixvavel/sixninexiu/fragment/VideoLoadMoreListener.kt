package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.lib.smartrefresh.a.i_2
import com.ixvavel.sixninexiu.lib.smartrefresh.b.b_2

/**
 * 加载更多
 */
internal class VideoLoadMoreListener(private val fragment: ListItemFragment) : b_2 {
    /**
     * Until the hall list has loaded, load-more loads it instead of the next dynamic page.
     */
    override fun b(refreshLayout: i_2) {
        if (fragment.hallLoaded) {
            fragment.requestDynamicList()
        } else {
            fragment.triggerLoadHallList()
        }
    }
}
