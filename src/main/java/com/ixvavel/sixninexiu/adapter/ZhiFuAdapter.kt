/*
 * Binds Option rows into ZhiFuItemView cells through BaseQuickAdapter. Each bind copies the item's
 * type, money, amount and selected flag, and attaches a new click listener that holds this adapter
 * and the holder. It also sets the row height from the adapter type and hands over
 * onInputListener.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Option
import com.ixvavel.sixninexiu.view.ViewUtils
import com.ixvavel.sixninexiu.view.ZhiFuItemView

class ZhiFuAdapter(data: MutableList<Option>, val type: Int = TYPE_FIXED) :
    BaseQuickAdapter<Option, ZhiFuAdapter.ZhiFuViewHolder>(R.layout.item_adapter_zhifu,data) {

    // 当前选中的索引
    private var selectedIndex = 0

    companion object {
        const val TYPE_FIXED = 0
        const val TYPE_CUSTOM = 1
    }

    /**
     * Read at bind time, so rows already bound keep the earlier listener until they are rebound.
     */
    var onInputListener: ((CharSequence?) -> Unit)? = null

    override fun convert(holder: ZhiFuViewHolder?, item: Option?) {
        // A null holder or item leaves the row untouched.
        if (holder != null && item != null) {
            holder.zhiFuItemView.apply {
                // 设置金额
                setItemType(item.itemType)
                    .setMoneyAndAmount(item.money, item.amount)
                    .setItemSelected(item.selected)
            }
            holder.zhiFuItemView.setOnClickListener(ZhiFuItemClickListener(this, holder))

            holder.zhiFuItemView.apply {
                    // TYPE_FIXED rows are 69dp tall; TYPE_CUSTOM and any other value give 55dp.
                    layoutParams.height = if (type == TYPE_FIXED) ViewUtils.dip2px(
                        context,
                        69
                    ) else ViewUtils.dip2px(context, 55)
            }

            // 设置输入金额变化监听
            holder.zhiFuItemView.setUserInputMoney(onInputListener)
        }
    }

    class ZhiFuViewHolder(view: View): BaseViewHolder(view) {
        /**
         * A layout without R.id.zhifuItem fails when the holder is created, because the property
         * is non-null.
         */
        val zhiFuItemView: ZhiFuItemView = view.findViewById(R.id.zhifuItem)
    }

    var onItemSelectListener: ((Int, Int) -> Unit)? = null



}
