/*
 * Handles a click on the third gift of a new-user gift bean by calling the adapter's
 * itemClickListener, if set, with the view, the third item's content ("" when null) and 52dp in
 * pixels.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.bean.NewUserGiftResultDataBean
import com.ixvavel.sixninexiu.view.ViewUtils

internal class ThirdGiftClickListener(private val adapter: NewUserGiftAdapter, private val bean: NewUserGiftResultDataBean, private val holder: BaseViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val callback = adapter.itemClickListener
        callback?.invoke(v, bean.list?.get(2)?.content.orEmpty(), ViewUtils.dpToPx(holder.itemView.context, 52))
    }

}
