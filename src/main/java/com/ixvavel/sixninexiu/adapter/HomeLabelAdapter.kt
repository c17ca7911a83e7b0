/*
 * Binds home tag rows, each showing the tag name (empty when name is null) and its picture. Clicks
 * go to a HomeLabelClickListener that receives this adapter and the tag, and itemClickListener
 * defaults to null.
 */
package com.ixvavel.sixninexiu.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.HomeTagInfo
import com.ixvavel.sixninexiu.common.util.ImageLoader

class HomeLabelAdapter(data: List<HomeTagInfo.DataBean>, val itemClickListener: ((data:HomeTagInfo.DataBean)->Unit)? = null) : BaseQuickAdapter<HomeTagInfo.DataBean, HomeLabelHolder>(R.layout.adapter_child_adapter_item, data) {
    override fun convert(holder: HomeLabelHolder?, bean: HomeTagInfo.DataBean?) {
        holder?:return
        bean?:return
        holder.labelView.text = bean.name?:""

        ImageLoader.loadTagImage(holder.iconView.context, bean.pic, holder.iconView)
        holder.itemView.setOnClickListener(HomeLabelClickListener(this, bean))
    }


}
