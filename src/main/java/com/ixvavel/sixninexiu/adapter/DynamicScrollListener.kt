/*
 * Asks for more anchors when scrolling ends near the end of the anchor row: with 10 anchors, a
 * change in scroll state while index 7 or later is visible calls loadMoreListener.
 */
package com.ixvavel.sixninexiu.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DynamicScrollListener internal constructor(private val adapter: DynamicListAdapter, private val layoutManager: LinearLayoutManager) :
    RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val lastItem = layoutManager.findLastVisibleItemPosition()
        // With fewer than three anchors the threshold is negative and load-more never fires.
        if (adapter.anchorData.size - 3 >= 0 && lastItem >= adapter.anchorData.size - 3) {
            adapter.loadMoreListener?.invoke()
        }
    }
}
