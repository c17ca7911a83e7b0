/*
 * Shows a new-user recharge pack of one or two gifts from signList, each with an image and a name.
 * A null or empty list closes the dialog at once, before any listener is set. One item uses the
 * single-gift layout and two items use the two-gift layout, each with its own bottom margin on the
 * accept button. With three or more items neither branch runs, so the layouts keep their XML state
 * and only the accept listener is set. Tapping accept closes the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.NewUserEggSignListDataBean
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.ViewUtils

/**
 * 新用户充值礼包弹窗
 *
 * @param signList 数据源
 */
class NewUsergRechargePackDialog(
    context: Context,
    val signList: List<NewUserEggSignListDataBean?>?
) : BaseDialog(context) {

    override fun initView() {
        super.initView()

        // Returning here skips the accept listener, since the dialog is already being dismissed.
        if (signList.isNullOrEmpty()) {
            dismiss()
            return
        }

        if (signList.size == 1) {
            ViewUtils.setVisible(findViewById<ConstraintLayout>(R.id.constranintOne), true)
            ViewUtils.setVisible(findViewById<ConstraintLayout>(R.id.constranintTwo), false)
            // Items may be null; then url and name are null and are passed on as is.
            ImageLoader.displayImage(context, signList[0]?.url, findViewById<ImageView>(R.id.ivGift1))
            findViewById<TextView>(R.id.tvName1).text = signList[0]?.name
            val acceptView = findViewById<ImageView>(R.id.imgNewUserAccept)
            val params = acceptView.layoutParams as? ViewGroup.MarginLayoutParams
            // 24dp suits the single-gift layout; the two-gift branch uses 29dp.
            params?.bottomMargin = ViewUtils.dp2px(context, 24)
            acceptView.layoutParams = params
        } else if (signList.size == 2) {
            ViewUtils.setVisible(findViewById<ConstraintLayout>(R.id.constranintOne), false)
            ViewUtils.setVisible(findViewById<ConstraintLayout>(R.id.constranintTwo), true)
            ImageLoader.displayImage(context, signList[0]?.url, findViewById<ImageView>(R.id.ivGift2))
            findViewById<TextView>(R.id.tvName2).text = signList[0]?.name
            ImageLoader.displayImage(context, signList[1]?.url, findViewById<ImageView>(R.id.ivGift3))
            findViewById<TextView>(R.id.tvName3).text = signList[1]?.name
            val acceptView = findViewById<ImageView>(R.id.imgNewUserAccept)
            val params = acceptView.layoutParams as? ViewGroup.MarginLayoutParams
            params?.bottomMargin = ViewUtils.dp2px(context, 29)
            acceptView.layoutParams = params
        }

        // Set for any non-empty list, including sizes with no layout branch.
        findViewById<ImageView>(R.id.imgNewUserAccept).setOnClickListener {
            dismiss()
        }
    }

    override fun getContentView() = R.layout.dialog_new_user_rechargepack

}
