package com.ixvavel.sixninexiu.fragment.store

import androidx.viewpager.widget.ViewPager
import com.ixvavel.sixninexiu.bean.DressUpTab

/** A page of MyDressUpFragment's pager brought into view counts as its tab chosen (markTabAt). */
internal class TabPageChangeListener(private val fragment: MyDressUpFragment, private val tabs: List<DressUpTab>) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        if (position < tabs.size) {
            fragment.markTabAt(position)
        }
    }
}
