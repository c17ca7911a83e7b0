/*
 * Lists anchor search results with one item type, 4, bound to adapter_anchor_home_item. Each row
 * passes its anchor and adapter position to HomeHotAnchorItemView, whose callback opens that
 * anchor's room through openAnchorRoom.
 */
package com.ixvavel.sixninexiu.adapter

import android.app.Activity
import android.content.Context
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.common.util.ActivityUtils
import com.ixvavel.sixninexiu.common.util.ClickUtil
import com.ixvavel.sixninexiu.common.util.RoomNavigator
import com.ixvavel.sixninexiu.constant.EnterFrom
import com.ixvavel.sixninexiu.view.HomeHotAnchorItemView

/**
 * 主播列表适配器。
 */

class SearchAnchorRecyAdapter(list: List<AnchorInfo>) : BaseMultiItemQuickAdapter<AnchorInfo, BaseViewHolder>(list) {

    init {
        // Only type 4 has a layout, so every item must report that type.
        addItemType(4, R.layout.adapter_anchor_home_item)
    }

    override fun convert(helper: BaseViewHolder?, item: AnchorInfo?) {
        if (null == helper || null == item) return
        helper.getView<HomeHotAnchorItemView>(R.id.itemLeft).bindAnchor(item, helper.adapterPosition) {
           openAnchorRoom( helper.itemView.context,it)
        }

    }


    /**
     * 进入主播房间
     *
     * @param info
     */
    private fun openAnchorRoom(context: Context?, info: AnchorInfo) {
        // Fast repeat taps are dropped first; after that, a null context or a failed isAlive check
        // stops the call, and a context that is not an Activity reaches isAlive as null.
        if (ClickUtil.isFastClick())
            return
        if (context == null || !ActivityUtils.isAlive(context as? Activity?))
            return
        // The entry source is written onto the list's own AnchorInfo item before navigation, so it
        // stays on that item afterwards.
        info.enterFrom = EnterFrom.SEARCH
        info.fromSoucre = "搜索-推荐"
        RoomNavigator.enterRoom(context, info)
    }

}
