/*
 * Sets the adapter's data to the dynamic a topic-type (4) holder reports an action on.
 */
package com.ixvavel.sixninexiu.adapter

import com.ixvavel.sixninexiu.adapter.viewholder.BaseDynamicViewHolder
import com.ixvavel.sixninexiu.bean.Dynamic

class DynamicRelaySecond(private val adapter: DynamicAdapter2): BaseDynamicViewHolder.DynamicActionCallback{
    override fun onAction(dynamicInfo: Dynamic) {
        adapter.data = dynamicInfo
    }
}
