/*
 * Marks ali as the chosen way to pay by showing its check and hiding the wechat one.
 * PayConfirmListener later reads this visibility to pick the pay type.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.View
import android.widget.ImageView
import com.ixvavel.sixninexiu.R

internal class PayAliSelectListener(private val dialog: PaySelectDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.findViewById<ImageView>(R.id.pay_ali_checked).visibility = View.VISIBLE
        dialog.findViewById<ImageView>(R.id.pay_wechat_checked).visibility = View.GONE
    }
}
