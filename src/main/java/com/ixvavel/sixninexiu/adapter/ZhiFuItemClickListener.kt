package com.ixvavel.sixninexiu.adapter

import android.view.View

/** Choosing a recharge tier: only the tapped one stays chosen, and the adapter's listener hears (position, item type). */
class ZhiFuItemClickListener(private val adapter: ZhiFuAdapter, private val holder: ZhiFuAdapter.ZhiFuViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val position = holder.adapterPosition
        if (position < 0 || position >= adapter.data.size) return
        adapter.data.forEachIndexed { index, option -> option.selected = index == position }
        adapter.notifyDataSetChanged()
        adapter.onItemSelectListener?.invoke(position, adapter.data[position].itemType)
    }
}
