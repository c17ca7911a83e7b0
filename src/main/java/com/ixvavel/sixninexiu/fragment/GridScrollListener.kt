/*
 * Scroll listener for VoiceLiveStartFragment's grid. On each scroll it only logs the child
 * adapter's item count and the last visible position.
 */
package com.ixvavel.sixninexiu.fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.common.util.LogUtil

class GridScrollListener(private val fragment: VoiceLiveStartFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val totalItemCount = fragment.adapterChild.itemCount
        // The cast assumes the RecyclerView uses a GridLayoutManager. Any other layout manager
        // throws ClassCastException here.
        val lastVisibleItem = (recyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
        LogUtil.debug(fragment.TAG, "itemCount======$totalItemCount========findLastVisibleItemPosition==========$lastVisibleItem")
    }

    /**
     * Adds nothing beyond the base behaviour.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }
}
