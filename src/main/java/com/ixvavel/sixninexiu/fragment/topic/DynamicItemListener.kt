package com.ixvavel.sixninexiu.fragment.topic

import com.ixvavel.sixninexiu.adapter.DynamicAdapter
import com.ixvavel.sixninexiu.bean.Dynamic

/** The topic page's row events: only the delete of one's own dynamic (deleteDynamic) is acted on. */
interface DynamicItemListener : DynamicAdapter.DynamicItemListener {
    fun deleteDynamic(position: Int, dynamic: Dynamic) {}

    override fun onItemClick(position: Int, dynamic: Dynamic?) {}

    override fun onItemLongClick(position: Int, dynamic: Dynamic?) {}

    override fun onDynamicDelete(position: Int, dynamic: Dynamic) = deleteDynamic(position, dynamic)
}
