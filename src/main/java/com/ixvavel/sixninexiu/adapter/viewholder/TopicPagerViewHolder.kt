/*
 * Lays out topics in a ViewPager, four per page. Each page is a two-column vertical grid
 * RecyclerView with its own TopicPageAdapter. The page indicator is shown and reset to page 0 only
 * when there is more than one page. A TopicPageChangeListener holding this holder is attached
 * after the pager adapter is set.
 */
package com.ixvavel.sixninexiu.adapter.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.LiveFaceGiftPagerAdapter
import com.ixvavel.sixninexiu.adapter.topic.TopicPageAdapter
import com.ixvavel.sixninexiu.bean.Topic
import com.ixvavel.sixninexiu.view.DynamicTopicIndexView
import com.ixvavel.sixninexiu.view.ViewUtils

class TopicPagerViewHolder(val view: View):RecyclerView.ViewHolder(view) {
    private var pageIndex = 0
    fun bindTopics(context: Context, topicList: List<Topic>){
        val pageViews = ArrayList<View>()
        var pageRvAdapter: TopicPageAdapter?= null
        var listData: ArrayList<Topic>? = null
        // A new page and list begin at indexes 0, 4, 8 and so on, and later topics go into the
        // list already given to that page's adapter; for example, 9 topics give pages of 4, 4 and
        // 1.
        for ((index, topic) in topicList.withIndex()) {
            //每页显示4个话题
            if( index % 4 == 0){
                listData = ArrayList<Topic>()
                pageRvAdapter = TopicPageAdapter(context, listData)
                // The pager is passed as parent only for layout params; with false the page is not
                // attached here.
                val pageView = LayoutInflater.from(context).inflate(R.layout.page_dynamic, view.findViewById(R.id.vp_dynamic_topic),false)
                pageView.findViewById<RecyclerView>(R.id.rv_dynamic_topic_page).layoutManager = GridLayoutManager(context,2,RecyclerView.VERTICAL,false)
                pageView.findViewById<RecyclerView>(R.id.rv_dynamic_topic_page).adapter = pageRvAdapter
                pageViews.add(pageView)
            }
            listData?.add(topic)
        }
        view.findViewById<ViewPager>(R.id.vp_dynamic_topic).run {
            adapter = LiveFaceGiftPagerAdapter(pageViews)
        }
        // size > 1 already implies isNotEmpty, so an empty or one-page list hides the indicator.
        if(pageViews.isNotEmpty() && pageViews.size > 1){
            ViewUtils.setVisible(view.findViewById<DynamicTopicIndexView>(R.id.view_index),true)
            view.findViewById<DynamicTopicIndexView>(R.id.view_index).setMax(pageViews.size)
            view.findViewById<DynamicTopicIndexView>(R.id.view_index).setSelectIndex(0)
        }else{
            ViewUtils.setVisible(view.findViewById<DynamicTopicIndexView>(R.id.view_index),false)
        }
        view.findViewById<ViewPager>(R.id.vp_dynamic_topic).setOnPageChangeListener(TopicPageChangeListener(this))
    }
}
