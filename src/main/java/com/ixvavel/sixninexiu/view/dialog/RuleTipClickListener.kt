/*
 * On click, opens GiftBagRulePopup through ivRule with left gravity. Its offsets scale with screen
 * width: for 1080, x is 209 and y is 81.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.Gravity
import android.widget.ImageView
import com.ixvavel.sixninexiu.R

class RuleTipClickListener(private val dialog: NewUserGiftBagDialog) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View?) {
        val popup = GiftBagRulePopup(dialog.context)
        val iv = dialog.findViewById<ImageView>(R.id.ivRule)
        popup.showAtLocation(iv, Gravity.LEFT, (dialog.widthScreen * 0.194).toInt(), (dialog.widthScreen * 0.075).toInt())
    }
}
