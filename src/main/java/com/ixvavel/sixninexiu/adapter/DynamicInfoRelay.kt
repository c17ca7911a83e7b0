/*
 * Relays each Dynamic reported through the view-holder action callback to
 * DynamicListAdapter.setSelectedDynamic, using the adapter given at construction.
 */
package com.ixvavel.sixninexiu.adapter

import com.ixvavel.sixninexiu.adapter.viewholder.BaseDynamicViewHolder
import com.ixvavel.sixninexiu.bean.Dynamic

class DynamicInfoRelay internal constructor(private val dListAdapter: DynamicListAdapter) : BaseDynamicViewHolder.DynamicActionCallback {

    override fun onAction(dynamicInfo: Dynamic) {
        DynamicListAdapter.setSelectedDynamic(dListAdapter, dynamicInfo)
    }

}
