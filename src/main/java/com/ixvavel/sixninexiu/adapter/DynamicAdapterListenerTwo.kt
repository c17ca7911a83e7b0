/*
 * Records the Dynamic reported by a TYPE_VIDEO row's action callback as the adapter's data,
 * replacing the previous value.
 */
package com.ixvavel.sixninexiu.adapter

import com.ixvavel.sixninexiu.adapter.viewholder.BaseDynamicViewHolder
import com.ixvavel.sixninexiu.bean.Dynamic

class DynamicAdapterListenerTwo(private val adapter: DynamicAdapter) : BaseDynamicViewHolder.DynamicActionCallback {
    override fun onAction(dynamicInfo: Dynamic) {
        adapter.data = dynamicInfo
    }
}
