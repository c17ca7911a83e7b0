/*
 * Starts a true-love payment from PayDialogFragment by launching TranslucentPayActivity and then
 * cancelling the dialog. It stops early when the fragment is detached or when the user has family
 * mode on. If no channel was picked, it uses Alipay.
 */
package com.ixvavel.sixninexiu.fragment

import android.content.Intent
import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.activity.TranslucentPayActivity
import com.ixvavel.sixninexiu.pay.PayConfig
import com.ixvavel.sixninexiu.view.dialog.ParentsModleHintDialog

internal class PayClickListener(private val fragment: PayDialogFragment, private val dialog: AlertDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        if (fragment.activity == null) {
            dialog.cancel()
            return
        }
        if (AppGlobals.currentUser != null) {
            // When family_module is 1, the parental-mode hint is shown and the dialog stays open.
            if (AppGlobals.currentUser!!.family_module == 1) {
                ParentsModleHintDialog(fragment.activity!!).show()
                return
            }
        }
        // A payType of -1 means no channel was chosen. A zero PAY_TYPE_ALIPAY then falls back to
        // type 110, with pay code 155.
        if (fragment.payType == -1) {
            val h = PayConfig.PAY_TYPE_ALIPAY
            fragment.setPayType(if (h == 0) 110 else h)
            fragment.setPayCode(155)
        }
        val intent = Intent(fragment.activity, TranslucentPayActivity::class.java)
        val bundle = Bundle()
        bundle.putString("count", 1.toString())
        bundle.putInt("type", fragment.payType)
        bundle.putInt("formType", 10001)
        // roomId is narrowed with toInt before it is put in the bundle.
        bundle.putInt("rid", fragment.roomId.toInt())
        bundle.putString("subtype", "trueLove")
        intent.putExtras(bundle)
        fragment.activity!!.startActivity(intent)
        dialog.cancel()
    }
}
