/*
 * Same flow as the two-button dialog, but with one text slot: the title argument is written into
 * the tvInfo view with the same default prompt, and the two buttons default to the same cancel and
 * confirm labels. Each button runs its optional callback and then dismisses the dialog. The
 * container is sized to 72% of the screen width, with a height of 0.589 of that width.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R

/**
 * 带提示和确定按钮的弹框
 *
 * <h1>使用方法</h1>
 * <p>1.构造弹框</p>
 * <pre>
 *  val commonConfirmCancelNoTitleDialog = CommonConfirmCancelNoTitleDialog(
 *      title = "30帖\n本次将花费30九币",
 *      cancel = "取消",
 *      confirm = "确定",
 *      onConfirm = DoStuff
 *  )
 * </pre>
 * <p>2.show()</p>
 * <pre>
 *  commonConfirmCancelNoTitleDialog.show()
 * </pre>
 *
 */
class CommonConfirmCancelNoTitleDialog(
    context: Context,
    val title: String? = null,
    val cancel: String? = null,
    val confirm: String? = null,
    val onCancel: (() -> Unit)? = null,
    val onConfirm: (() -> Unit)? = null
) :
    BaseDialog(context) {

    override fun getContentView(): Int = R.layout.dialog_common_confirm_cancel_other

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()

        // The title text goes into this layout's tvInfo view; no separate title view is read.
        val viewTitle = findViewById<TextView>(R.id.tvInfo)
        val cancelView = findViewById<TextView>(R.id.tvCancel)
        val confirmView = findViewById<TextView>(R.id.tvConfirm)
        val dialogView = findViewById<ConstraintLayout>(R.id.dialogContainer)

        viewTitle.let {
            it.text = title ?: "提示"
        }

        cancelView.let {
            it.text = cancel ?: "取消"
        }

        confirmView.let {
            it.text = confirm ?: "解绑"
        }

        cancelView.let {
            it.setOnClickListener {
                onCancel?.invoke()
                dismiss()
            }
        }

        confirmView.let {
            it.setOnClickListener {
                onConfirm?.invoke()
                dismiss()
            }
        }

        val dm = context.resources.displayMetrics
        val screenWidth = dm.widthPixels
        dialogView.let { view ->
            val params = view.layoutParams
            // For example, a 720 px wide screen gives 518 px wide (518.4 truncated) and 305 px
            // tall (305.102 truncated).
            params.width = (screenWidth * 0.72).toInt()
            // 高度按弹框宽度等比计算
            (params.width * 0.589).toInt().let {
                params.height = it
            }
            view.layoutParams = params
        }
    }
}
