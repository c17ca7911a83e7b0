/*
 * Renders each gift result bean as a tab showing its money amount, so money 30 shows "30元". The
 * bean's selected flag chooses between two pairs of text color and background, so selection state
 * lives in the data. On every bind a new NewUserPayClickListener, built from the adapter and
 * holder, replaces the row's click handler; convert does not call titleClickListener itself.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.NewUserGiftResultDataBean
import com.ixvavel.sixninexiu.common.util.LogUtil

class NewUserPayAdapter
/**
 * @param titleClickListener ：点击标题
 */(
    context: Context,
    data: MutableList<NewUserGiftResultDataBean>,
    val titleClickListener: ((Int) -> Unit)? = null
) :
    BaseQuickAdapter<NewUserGiftResultDataBean, BaseViewHolder>(R.layout.adapter_new_user_pay_title, data) {

    override fun convert(holder: BaseViewHolder?, bean: NewUserGiftResultDataBean?) {
        if (holder == null || bean == null) return
        LogUtil.log("NewUserPayAdapter : ","title : " +bean)
        val tvTitle = holder.getView<TextView>(R.id.tvTitle)

        tvTitle.text = "${bean.money}元"


        // Both branches set the color and the background, so a reused view never keeps the other
        // state's look.
        if (bean.selected) {
            tvTitle.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_ffddbb))
            tvTitle.setBackgroundResource(R.drawable.ic_new_user_item_selected)

        } else {
            tvTitle.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_a54f1f))
            tvTitle.setBackgroundResource(R.drawable.ic_new_user_item_unselected)
        }

        holder.itemView.setOnClickListener(NewUserPayClickListener(this, holder))
    }
}
