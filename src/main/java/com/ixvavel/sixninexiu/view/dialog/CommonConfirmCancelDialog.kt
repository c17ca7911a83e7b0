/*
 * A two-button confirm dialog built on BaseDialog. initView fills in the title, body and button
 * labels, with fixed defaults for a null title, cancel or confirm text, attaches the click
 * handlers and sizes the container from the screen width. The companion helpers build and show an
 * instance in one call, each with a different subset of arguments. Each button runs its optional
 * callback and then dismisses the dialog. The text size and color setters restyle the views after
 * construction.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.selector.picture.utils.DimensionUtils

/**
 * 双按钮弹框
 *
 * <h1>使用方法</h1>
 * <p>1.构造弹框 </p>
 * <pre>
 *  val commonConfirmCancelDialog = CommonConfirmCancelDialog(
 *      title = "提示",
 *      info = "是否解绑？取消\n",
 *      cancel = "取消"，//取消按钮文字
 *      confirm = "解绑"，//确认按钮文字
 *      onConfirm = doStuff,
 *  )
 * </pre>
 * <p>2.show弹框 </p><pre>commonConfirmCancelDialog.show()</pre>
 */
class CommonConfirmCancelDialog(
    context: Context,
    val title: String? = null,
    val info: String? = null,
    val cancel: String? = null,
    val confirm: String? = null,
    val onCancel: (() -> Unit)? = null,
    val onConfirm: (() -> Unit)? = null
) :
    BaseDialog(context) {

    companion object {
        fun showSimpleDialog(
            context: Context,
            title: String? = null,
            info: String? = null,
        ) {
            // No callbacks are passed, so both buttons only close the dialog.
            CommonConfirmCancelDialog(context, title, info).show()
        }

        fun showCancelConfirmDialog(
            context: Context,
            title: String? = null,
            info: String? = null,
            cancel: String? = null,
            confirm: String? = null,
            onConfirm: (() -> Unit)? = null
        ) {
            // onConfirm is passed by name because onCancel comes before it in the constructor;
            // cancel still has no callback.
            CommonConfirmCancelDialog(context, title, info, cancel, confirm, onConfirm = onConfirm)
                .show()
        }

        fun showConfirmDialog(
            context: Context,
            title: String? = null,
            info: String? = null,
            onConfirm: (() -> Unit)? = null
        ) {
            // Button labels stay null here, so initView shows the default cancel and confirm
            // texts.
            CommonConfirmCancelDialog(context, title, info, onConfirm = onConfirm).show()
        }
    }

    override fun getContentView(): Int = R.layout.dialog_common_confirm_cancel

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()

        val viewTitle = findViewById<TextView>(R.id.tvTitle)
        val viewInfo = findViewById<TextView>(R.id.tvInfo)
        val cancelView = findViewById<TextView>(R.id.tvCancel)
        val confirmView = findViewById<TextView>(R.id.tvConfirm)
        val dialogView = findViewById<ConstraintLayout>(R.id.dialogContainer)

        viewTitle.let {
            it.text = title ?: "提示"
        }

        viewInfo.let {
            // Unlike the other texts, info has no fallback, so a null value leaves the body empty.
            it.text = info
        }

        cancelView.let {
            it.text = cancel ?: "取消"
        }

        confirmView.let {
            it.text = confirm ?: "解绑"
        }

        cancelView.let {
            it.setOnClickListener {
                // The callback runs first and the dialog then closes, whether or not a callback
                // was given.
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
            // Width is 72% of the screen width and height is 0.589 of that width; for example, a
            // 1080 px wide screen gives 777 px wide (777.6 truncated) and 457 px tall (457.653
            // truncated).
            params.width = (screenWidth * 0.72).toInt()
            // 高度按弹框宽度等比计算
            (params.width * 0.589).toInt().let {
                params.height = it
            }
            view.layoutParams = params
        }
    }

    override fun dismiss() {
        super.dismiss()
    }


    /**
     * Each setter looks up its view on every call, so it only works once the layout is set; the sp
     * value goes through DimensionUtils.fromSp before it is assigned.
     */
    fun contentTextSize(sp: Float) {
        findViewById<TextView>(R.id.tvInfo).textSize = DimensionUtils.fromSp(context, sp)
    }


    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as an
     * unknown color name or a malformed hex value.
     */
    fun contentTextColor(color: String) {
        findViewById<TextView>(R.id.tvInfo).setTextColor(Color.parseColor(color))
    }

    fun cancelTextSize(sp: Float) {
        findViewById<TextView>(R.id.tvCancel).textSize = DimensionUtils.fromSp(context, sp)
    }

    fun cancelTextColor(color: String) {
        findViewById<TextView>(R.id.tvCancel).setTextColor(Color.parseColor(color))
    }

    fun commitTextSize(sp: Float) {
        findViewById<TextView>(R.id.tvConfirm).textSize = DimensionUtils.fromSp(context, sp)
    }

    fun commitTextColor(color: String) {
        findViewById<TextView>(R.id.tvConfirm).setTextColor(Color.parseColor(color))
    }

}
