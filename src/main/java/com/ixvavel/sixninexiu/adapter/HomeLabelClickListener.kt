package com.ixvavel.sixninexiu.adapter

import android.view.View
import com.ixvavel.sixninexiu.bean.HomeTagInfo

/** Reports the tapped label's tag to the adapter's click callback, when one is set. */
class HomeLabelClickListener(private val adapter: HomeLabelAdapter, private val bean: HomeTagInfo.DataBean) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.itemClickListener?.invoke(bean)
    }
}
