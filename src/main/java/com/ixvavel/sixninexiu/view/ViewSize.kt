package com.ixvavel.sixninexiu.view

import android.view.View
import android.view.ViewGroup

/**
 * Sets a size of the view given in pixels (computed from the screen width): type 1 its left
 * margin, any other type its width.
 */
fun View.setSizeByWidth(type: Int, size: () -> Int) {
    val params = layoutParams ?: return
    if (type == 1) {
        (params as? ViewGroup.MarginLayoutParams)?.leftMargin = size()
    } else {
        params.width = size()
    }
    layoutParams = params
}
