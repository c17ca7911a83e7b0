/*
 * Drives a multi-type home list where type 2 rows show one anchor card and type 4 rows show a
 * banner; other types bind nothing. init registers both layouts and a span size lookup, and
 * convert dispatches on currentType. A click on an anchor card goes through handleAnchorClick. It
 * tags the AnchorInfo with where it was entered from, opens the room and then records tracking
 * events.
 */
package com.ixvavel.sixninexiu.adapter

import android.app.Activity
import android.content.Context
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.viewholder.BannerDelegate
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.HomeInfo
import com.ixvavel.sixninexiu.common.stats.EventTracker
import com.ixvavel.sixninexiu.common.util.ActivityUtils
import com.ixvavel.sixninexiu.common.util.ClickUtil
import com.ixvavel.sixninexiu.common.util.RoomNavigator
import com.ixvavel.sixninexiu.common.util.analytics.EventCounters
import com.ixvavel.sixninexiu.constant.EnterFrom
import com.ixvavel.sixninexiu.view.HomeHotAnchorItemView
import com.ixvavel.sixninexiu.view.ViewUtils
import com.ixvavel.sixninexiu.view.banner.BGABanner

class HomeHotAdapter(list: MutableList<HomeInfo>) : BaseMultiItemQuickAdapter<HomeInfo, BaseViewHolder>(list) {

    var noArgCallback: (()->Unit)?=null
    var positionCallback:((Int)->Unit)? = null

    private val countMap: MutableMap<String, Int>

    init {
        // item type 2: anchor, item type 4: banner
        addItemType(2, R.layout.adapter_anchor_home_item)
        addItemType(4, R.layout.adapter_banner_home_hot)
        setSpanSizeLookup(HomeSpanSizeLookup(this))
        countMap = EventCounters.liveCounts
    }

    override fun convert(holder: BaseViewHolder?, info: HomeInfo?) {
        holder?:return
        info?:return
        when(info.currentType){
            2 ->{
                // anchor info
                val anchorItem = holder.getView<HomeHotAnchorItemView>(R.id.itemLeft)
                // The lambda receives the clicked AnchorInfo, while dealWithType comes from the
                // row.
                anchorItem.bindAnchor(info.anchorInfo,info.index){
                    handleAnchorClick(holder.itemView.context,it,info.dealWithType)
                }
            }
            4 ->{
                // banner info
                val bannerInfo = info.bannerInfo
                with(holder){
                    val banner = getView<BGABanner>(R.id.bannerHome)
                    // False for a null or empty list, which hides the banner instead of binding
                    // it. When true, bannerInfo is non-null, so the !! below holds.
                    val isData = bannerInfo?.isNotEmpty() ?:false
                    if(isData){
                        ViewUtils.setVisible(banner,true)
                        val layoutParams = banner.layoutParams
                        // Height keeps an 88:363 ratio to the screen width minus 14dp, multiplying
                        // before the integer divide. At 1080px wide and density 3 this gives (1080
                        // - 42) * 88 / 363 = 251.
                        layoutParams.height = (holder.itemView.context.resources.displayMetrics.widthPixels - ViewUtils.dpToPx(holder.itemView.context,14))*88/363
                        banner.layoutParams = layoutParams
                        banner.setData(bannerInfo,null)
                        banner.setAdapter(HomeBannerAdapter(this@HomeHotAdapter,bannerInfo!!))
                        banner.setDelegate(BannerDelegate(mContext))
                        banner.setOnPageChangeListener(BannerPageChangeListener())
                    }else{
                        ViewUtils.setVisible(banner,false)
                    }
                }
            }
        }
    }

    private fun handleAnchorClick(context: Context?, it: AnchorInfo, dealWithType: Int) {
        // Repeated taps that ClickUtil reports as fast are dropped before any navigation or
        // tracking happens.
        if(ClickUtil.isFastClick()) return
        context?.run {
            if(ActivityUtils.isAlive(context as? Activity)){
                // The entry-source fields are written before navigateToRoom, so the room opens
                // with them already set.
                it.enterFrom = EnterFrom.HOME_PAGE
                it.fromSoucre = "首页-热门"

                RoomNavigator.navigateToRoom(context, it)
                // Only a dealWithType of 1, 5, 6 or 7 records its own event. The event after this
                // block is recorded for every click that reaches navigation.
                when(dealWithType) {
                    1 -> {
                        EventTracker.track("91122")
                    }
                    5 -> {
                        EventTracker.track("91132")
                    }
                    6 -> {
                        EventTracker.track("91133")
                    }
                    7 -> {
                        EventTracker.track("91134")
                    }
                    else -> {

                    }
                }
                EventTracker.track("91135")
            }
        }
    }

    private fun ensureCounted(key :String) {
        var count  = countMap.get(key)
        count =count ?:1
        countMap.put(key, count)
    }

}
