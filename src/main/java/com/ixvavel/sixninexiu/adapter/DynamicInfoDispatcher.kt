/*
 * Implements the view-holder action callback by passing each reported Dynamic to
 * DynamicListAdapter.setSelectedDynamic for the adapter it holds.
 */
package com.ixvavel.sixninexiu.adapter

import com.ixvavel.sixninexiu.adapter.viewholder.BaseDynamicViewHolder
import com.ixvavel.sixninexiu.bean.Dynamic

class DynamicInfoDispatcher internal constructor(private val dListAdapter: DynamicListAdapter) : BaseDynamicViewHolder.DynamicActionCallback {

    override fun onAction(dynamicInfo: Dynamic) {
        DynamicListAdapter.setSelectedDynamic(dListAdapter, dynamicInfo)
    }

}
