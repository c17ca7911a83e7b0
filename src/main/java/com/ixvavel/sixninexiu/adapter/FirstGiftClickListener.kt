/*
 * Handles a click on the first gift of a new-user gift bean by calling the adapter's
 * itemClickListener, if set, with the view, the first item's content ("" when null) and 71dp in
 * pixels.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.bean.NewUserGiftResultDataBean
import com.ixvavel.sixninexiu.view.ViewUtils

internal class FirstGiftClickListener(private val adapter: NewUserGiftAdapter, private val bean: NewUserGiftResultDataBean, private val holder: BaseViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val callback = adapter.itemClickListener
        callback?.invoke(v, bean.list?.get(0)?.content.orEmpty(), ViewUtils.dpToPx(holder.itemView.context, 71))
    }

}
