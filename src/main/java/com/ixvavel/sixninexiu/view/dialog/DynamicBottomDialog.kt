/*
 * A bottom dialog with three text buttons. Two of them report TYPE_DYNAMIC or TYPE_VIDEO to the
 * optional callback and then dismiss; the third only dismisses. isBottom is overridden to return
 * true.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.widget.TextView
import com.ixvavel.sixninexiu.R

/**
 * 底部弹框
 *
 * <h1>使用方法</h1>
 * 1. show <pre>
 * DynamicBottomDialog(this) {
 *      when (it) {
 *          DynamicBottomDialog.TYPE_DYNAMIC -> {
 *
 *          }
 *          DynamicBottomDialog.TYPE_VIDEO -> {
 *
 *          }
 *      }
 * }.show()
 *
 * </pre>
 */
class DynamicBottomDialog(context: Context, val dynamicClickType: ((clickId: Int) -> Unit)? = null) : BaseDialog(context) {

    /**
     * These are the values the callback receives, so callers compare against them in a when, as
     * the usage example shows.
     */
    companion object {
        //动态
        const val TYPE_DYNAMIC = 0

        //视频
        const val TYPE_VIDEO = 1
    }

    override fun getContentView(): Int = R.layout.dialog_dynamic_bottom

    override fun isBottom() = true

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvDynamic).setOnClickListener {
            dynamicClickType?.invoke(TYPE_DYNAMIC)
            dismiss()
        }
        findViewById<TextView>(R.id.tvVideo).setOnClickListener {
            dynamicClickType?.invoke(TYPE_VIDEO)
            dismiss()
        }
        // The cancel button never calls the callback, so a plain close is not reported to the
        // caller.
        findViewById<TextView>(R.id.tvDynamicCancel).setOnClickListener {
            dismiss()
        }
    }
}
