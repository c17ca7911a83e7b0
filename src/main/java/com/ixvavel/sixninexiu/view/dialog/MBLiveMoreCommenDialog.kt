/*
 * Shows a bottom dialog, with no dimming behind it, holding a horizontal row of MoreDataBean
 * items. Tapping an item passes the adapter's Int to onItemClick, when one is given, and closes
 * the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.MoreCommenDialogAdapter

/**
 * 直播更多
 */
class MBLiveMoreCommenDialog(
    context: Context,
    val data: List<MoreDataBean>, val onItemClick: ((Int) -> Unit)? = null
) : BaseDialog(context) {

    override fun getContentView(): Int {
        return R.layout.dialog_live_more_common
    }

    override fun initView() {
        val adapter = MoreCommenDialogAdapter(data) {
            onItemClick?.invoke(it)
            // Dismisses even when onItemClick is null, so every tap closes the dialog.
            dismiss()
        }
        findViewById<RecyclerView>(R.id.recy).adapter = adapter
        findViewById<RecyclerView>(R.id.recy).layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

    }

    /**
     * An alpha of 0 leaves the content behind the dialog undimmed.
     */
    override fun setBackgroundDimAlpha(): Float {
        return 0.0f
    }

    override fun isBottom(): Boolean {
        return true
    }


}
