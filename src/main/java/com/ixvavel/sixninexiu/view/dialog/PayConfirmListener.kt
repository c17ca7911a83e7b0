/*
 * On confirm, passes getPayType whether the ali check is visible and stops when payType comes back
 * -1. A current user with family_module 1 gets ParentsModleHintDialog and no payment. Otherwise it
 * fills a bundle with count, type, formType, rid and subtype from webPaySelecetBean. It then
 * starts TranslucentPayActivity with it, shows a toast and dismisses the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.TranslucentPayActivity
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.ixvavel.sixninexiu.common.util.ViewVisibilityUtil

internal class PayConfirmListener(private val dialog: PaySelectDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.getPayType(ViewVisibilityUtil.isVisible(dialog.findViewById<ImageView>(R.id.pay_ali_checked)))
        if (dialog.payType == -1) {
            return
        }
        // With no current user, the family check is skipped and payment goes ahead.
        AppGlobals.currentUser?.let {
            if (it.family_module == 1) {
                ParentsModleHintDialog(dialog.mContext).show()
                return
            }
        }
        val intent = Intent(dialog.mContext, TranslucentPayActivity::class.java)
        val bundle = Bundle()
        bundle.putString("count", dialog.webPaySelecetBean?.payCount)
        bundle.putInt("type", dialog.payType)
        var subtype = ""
        // A null or empty subType gives formType 10002 with subtype "onePackage", "oneAr" gives
        // 10003, and any other value such as "abc" gives 11005 with "abc" passed through.
        if (TextUtils.isEmpty(dialog.webPaySelecetBean?.subType)) {
            bundle.putInt("formType", 10002)
            subtype = "onePackage"
        } else if (TextUtils.equals(dialog.webPaySelecetBean?.subType, "oneAr")) {
            bundle.putInt("formType", 10003)
            subtype = "oneAr"
        } else {
            bundle.putInt("formType", 11005)
            subtype = dialog.webPaySelecetBean?.subType ?: ""
        }
        // A missing roomId is sent as rid 0.
        if (dialog.webPaySelecetBean?.roomId != null) {
            bundle.putInt("rid", dialog.webPaySelecetBean?.roomId!!)
        } else {
            bundle.putInt("rid", 0)
        }
        if (!TextUtils.isEmpty(subtype)) {
            bundle.putString("subtype", subtype)
        }
        intent.putExtras(bundle)
        dialog.mContext.startActivity(intent)
        ToastUtil2.showContextToast(AppGlobals.appContext, "正在启动支付,请稍等...")
        dialog.dismiss()
    }
}
