/*
 * Shows a list of Account numbers as text rows built in code, one per position, and hands a tapped
 * row's Account to onItemClick, which is read only at tap time and so can be set after binding.
 */
package com.ixvavel.sixninexiu.adapter.store

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.bean.Account
import com.ixvavel.sixninexiu.view.ViewUtils

/** The beauty numbers on sale (or found), one a row; a tap hands the number to onItemClick. */
class StoreBeautyNumberAdapter(private val numbers: List<Account>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onItemClick: ((Account) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = TextView(parent.context)
        val pad = ViewUtils.dp2px(parent.context, 14)
        row.setPadding(pad, pad, pad, pad)
        row.textSize = 16f
        row.setTextColor(Color.parseColor("#333333"))
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val number = numbers[position]
        // Only the first price entry is used; a null or empty price list shows the number alone.
        // With accountid 888 and a first price of 100 named 月, the text is "靓号 888    100/月", and
        // a null name leaves it ending in "/".
        val price = number.price?.firstOrNull()
        (holder.itemView as TextView).text = if (price == null) "靓号 ${number.accountid}" else "靓号 ${number.accountid}    ${price.price}/${price.name ?: ""}"
        holder.itemView.setOnClickListener { onItemClick?.invoke(number) }
    }

    override fun getItemCount(): Int = numbers.size
}
