/*
 * A bottom dialog offering two choices, hidden and online, each a clickable row with a label.
 * Picking one highlights its row and label, clears the other row's background and reports the
 * choice through isHide, with true meaning hidden. The initial choice comes from showOnLine: 1
 * selects online and any other value selects hidden. Because initView goes through the same
 * method, the callback also fires once when the dialog opens.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.DisplayUtil
import kotlinx.android.synthetic.main.dialog_account_hide.*

class AccountHideBottomDialog(
    context: Context,
    val showOnLine: Int = 0,
    val isHide: ((Boolean) -> Unit)? = null
) : BaseDialog(context) {

    override fun isBottom(): Boolean {
        return true
    }

    override fun getContentView(): Int {
        return R.layout.dialog_account_hide
    }


    // Screen width in pixels, read once on first use.
    val width by lazy {
        context.resources.displayMetrics.widthPixels
    }

    override fun initView() {
        super.initView()
        // Deferred until after layout so that the row's layout params exist; each row gets half of
        // the screen width minus 16dp, e.g. 516px on a 1080px screen if 16dp converts to 48px.
        llHide.post {
            llHide.layoutParams = llHide.layoutParams.apply {
                this.width = (this@AccountHideBottomDialog.width - DisplayUtil.dpToPx(context, 16f)) / 2
            }
        }

        if (showOnLine == 1) {
            hide(false)
        } else {
            hide(true)
        }
    }

    override fun initEvents() {
        super.initEvents()
        llHide.setOnClickListener() {
            hide(true)
        }

        llOnLine.setOnClickListener() {
            hide(false)
        }
    }

    // Reports the choice on every call, so tapping the already selected row fires the callback
    // again.
    fun hide(hide: Boolean) {
        if (hide) {
            tvHide.setTextColor(context.resources.getColor(R.color.color_ff567b))
            tvOnLine.setTextColor(context.resources.getColor(R.color.color_333333))
            llHide.setBackgroundResource(R.drawable.shape_account_hide)
            llOnLine.background = null


            isHide?.invoke(true)
        } else {
            tvOnLine.setTextColor(context.resources.getColor(R.color.color_ff567b))
            tvHide.setTextColor(context.resources.getColor(R.color.color_333333))
            llOnLine.setBackgroundResource(R.drawable.shape_account_hide)
            llHide.background = null
            isHide?.invoke(false)
        }

    }
}
