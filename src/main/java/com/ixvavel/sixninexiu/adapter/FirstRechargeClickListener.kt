/*
 * Forwards a click on a row to the adapter's itemClickListener, if one is set. It passes the
 * holder's adapter position read at click time, the row view and the gift bound when the listener
 * was made.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View
import com.ixvavel.sixninexiu.bean.FirstGiftList

class FirstRechargeClickListener(
    private val adapter: FirstRechargeAdapter,
    private val holder: FirstRechargeAdapter.FirstRechargeHolder,
    private val gift: FirstGiftList
) : View.OnClickListener {
    override fun onClick(v: View) {
        val listener = adapter.itemClickListener
        listener?.invoke(holder.adapterPosition, holder.itemView, gift)
    }
}
