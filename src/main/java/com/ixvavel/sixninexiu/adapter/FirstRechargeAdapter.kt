/*
 * Shows first-recharge gifts as a name and an image per row. Each row's click goes to a
 * FirstRechargeClickListener built from this adapter, the holder and the item.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.FirstGiftList
import com.ixvavel.sixninexiu.common.util.ImageLoader

class FirstRechargeAdapter(data: List<FirstGiftList>, val adapterContext: Context) : BaseQuickAdapter<FirstGiftList, FirstRechargeAdapter.FirstRechargeHolder>(R.layout.item_first_recharge, data) {
    /**
     * Null unless the owner sets it; it takes a type, the clicked view and the gift item.
     */
    var itemClickListener: ((type: Int, imgView: View, data: FirstGiftList) -> Unit)? = null

    override fun convert(holder: FirstRechargeHolder?, list: FirstGiftList?) {
        holder?.apply {
            // A null item returns from convert and leaves the row as it was.
            list ?: return
            name.text = list.name
            ImageLoader.loadImage(itemView.context, list.image, icon)
            itemView.setOnClickListener(FirstRechargeClickListener(this@FirstRechargeAdapter, this, list))
        }
    }


    inner class FirstRechargeHolder(view: View) : BaseViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.ivIconItem)
        val name: TextView = view.findViewById(R.id.tvNameItem)
    }
}
