package com.ixvavel.sixninexiu.view

import android.view.View

/** Kotlin form of ViewUtils.setVisible: VISIBLE when true, GONE when false. */
fun View.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)
