package com.ixvavel.sixninexiu.fragment

import androidx.recyclerview.widget.GridLayoutManager

/** The header (item type 0) spans both grid columns; an anchor takes one. */
internal class SpanSizeCallback(private val fragment: VoiceLiveStartFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (fragment.adapterChild.getItem(position)?.itemType == 0) 2 else 1
    }
}
