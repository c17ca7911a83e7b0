/*
 * Handles a tap on the fourth slot of the new-user gift card by passing the fourth entry's content
 * to the adapter's click callback. A null list gives empty content, and no callback makes the tap
 * do nothing.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.bean.NewUserGiftResultDataBean
import com.ixvavel.sixninexiu.view.ViewUtils

internal class FourthGiftClickListener(private val adapter: NewUserGiftAdapter, private val bean: NewUserGiftResultDataBean, private val holder: BaseViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        // Bottom-row slot: reports entry 3's content with a 52 dp offset.
        adapter.itemClickListener?.invoke(v, bean.list?.get(3)?.content.orEmpty(), ViewUtils.dpToPx(holder.itemView.context, 52))
    }
}
