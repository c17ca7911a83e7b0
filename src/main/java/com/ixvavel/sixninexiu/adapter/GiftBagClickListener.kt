/*
 * Forwards a gift-bag row click to the adapter's onItemClick with the row view, the content (empty
 * if null) and 19.5% of the screen width, e.g. 1080 pixels gives 210.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View
import com.ixvavel.sixninexiu.bean.NewUserGiftOpenDataBean

internal class GiftBagClickListener(private val adapter: NewUserGiftOpenBagAdapter, private val holder: NewUserGiftOpenBagAdapter.NewUserGiftOpenBagHolder, private val bean: NewUserGiftOpenDataBean) :
    View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onItemClick.invoke(holder.itemView, bean.content.orEmpty(), (holder.itemView.context.resources.displayMetrics.widthPixels * 0.195).toInt())
    }
}
