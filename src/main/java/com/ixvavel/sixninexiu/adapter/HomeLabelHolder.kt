package com.ixvavel.sixninexiu.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R

/** One home label row: the tag's icon and its name. */
class HomeLabelHolder(view: View) : BaseViewHolder(view) {
    val iconView: ImageView = view.findViewById(R.id.iv_home_label)
    val labelView: TextView = view.findViewById(R.id.tv_home_label)
}
