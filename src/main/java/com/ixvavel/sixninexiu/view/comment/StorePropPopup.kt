package com.ixvavel.sixninexiu.view.comment

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.ixvavel.sixninexiu.R

/**
 * The constructor is private; instances come only from Factory.create.
 */
class StorePropPopup private constructor(private val context: Context) : PopupBase<StorePropPopup>() {

    companion object Factory {
        fun create(context: Context): StorePropPopup {
            return StorePropPopup(context)
        }
    }

    init {
        // Attaches the context as soon as the instance is built.
        attachContext(context)
    }

    override fun initLayout() {
        setContentLayout(R.layout.popwindow_store_prop_yinshen)
        setOutsideTouchDismiss(true)
    }

    override fun onReset() {
        super.onReset()
    }

    override fun bindView(view: View?, popup: StorePropPopup?) {
        if (view != null) {
            // This id is resolved from com.ixvavel.miyu.R, not the app's own R. If the layout
            // lacks it, closeView is null and no close listener is set.
            val closeView = view.findViewById<ImageView>(com.ixvavel.miyu.R.id.iv_close)
            closeView?.setOnClickListener(StorePropCloseListener(this))
        }
    }
}
