/*
 * Acts as a view-holder action callback that forwards every reported Dynamic to
 * DynamicListAdapter.setSelectedDynamic for its stored adapter.
 */
package com.ixvavel.sixninexiu.adapter

import com.ixvavel.sixninexiu.adapter.viewholder.BaseDynamicViewHolder
import com.ixvavel.sixninexiu.bean.Dynamic

class DynamicInfoForwarder internal constructor(private val dListAdapter: DynamicListAdapter) : BaseDynamicViewHolder.DynamicActionCallback {

    override fun onAction(dynamicInfo: Dynamic) {
        DynamicListAdapter.setSelectedDynamic(dListAdapter, dynamicInfo)
    }

}
