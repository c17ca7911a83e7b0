package com.ixvavel.sixninexiu.adapter

import android.view.View
import com.ixvavel.sixninexiu.bean.DynamicNoticeInfo

/**
 * A tap on a notice row: tells the adapter's item listener the row's position and notice.
 */
internal class ItemClickHandler(private val adapter: DynamicNoticeAdapter, private val info: DynamicNoticeInfo) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.itemClickListener?.onItemClick(adapter.dynamicList.indexOf(info), info)
    }
}
