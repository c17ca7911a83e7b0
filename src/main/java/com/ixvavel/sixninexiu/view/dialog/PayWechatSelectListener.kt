/*
 * Marks wechat as the chosen way to pay by hiding the ali check and showing its own.
 * PayConfirmListener reads the ali check's visibility to pick the pay type.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.View
import android.widget.ImageView
import com.ixvavel.sixninexiu.R

internal class PayWechatSelectListener(private val dialog: PaySelectDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.findViewById<ImageView>(R.id.pay_ali_checked).visibility = View.GONE
        dialog.findViewById<ImageView>(R.id.pay_wechat_checked).visibility = View.VISIBLE
    }
}
