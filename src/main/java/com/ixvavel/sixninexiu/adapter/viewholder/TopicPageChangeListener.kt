package com.ixvavel.sixninexiu.adapter.viewholder

import androidx.viewpager.widget.ViewPager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.DynamicTopicIndexView

/**
 * Moves the topic row's page mark to the page shown.
 */
class TopicPageChangeListener(private val holder: TopicPagerViewHolder) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        holder.view.findViewById<DynamicTopicIndexView>(R.id.view_index)?.setSelectIndex(position)
    }
}
