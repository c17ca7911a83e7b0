/*
 * On click, opens a confirm dialog that asks about going invisible. Its trailing lambda calls
 * hide(true) on the owning account dialog.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.View

/**
 * 设置隐身封装的点击监听器
 */
internal class HideConfirmClickListener(private val dialog: AccountHideBottomDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        val context = dialog.context
        CommonConfirmCancelDialog.showCancelConfirmDialog(
            context,
            "要进入隐身状态吗?",
            "隐身后，他人将无法看到你的在线状态,你也看不到他人是否在线.",
            "取消",
            "确定"
        ) {
            //设置为隐身
            dialog.hide(true)
        }
    }
}
