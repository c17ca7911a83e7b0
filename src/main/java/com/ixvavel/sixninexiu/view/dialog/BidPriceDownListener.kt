/*
 * Lowers the bid shown in the bidding dialog by its increment, stopping at the start price, and
 * stores the result in both the price view and the dialog's cache.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ToastUtil2

internal class BidPriceDownListener(private val dialog: BiddingShopBidDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        val priceStr = dialog.findViewById<TextView>(R.id.tv_num_price)?.text.toString()
        val cachePrice = if (TextUtils.isEmpty(priceStr)) "0.0" else priceStr
        // Steps down from the larger of cache and shown price: cache 12, shown 10, increment 2
        // gives 10.
        var price = if (dialog.cache.toFloat() > cachePrice.toFloat()) dialog.cache.toFloat() else cachePrice.toFloat()
        price -= dialog.incrbyPrice.toFloat()
        if (price < dialog.starPrice.toFloat()) {
            ToastUtil2.showToast("不能低于已出价格！")
            return
        }

        dialog.findViewById<TextView>(R.id.tv_num_price).text = dialog.trimZero(price)
        dialog.cache = dialog.df.format(price).toString()
    }

}
