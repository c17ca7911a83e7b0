/*
 * Represents one row of a home-page list for a multi-item adapter: getItemType returns
 * currentType, which holds one of the TYPE_ constants and picks which nullable payload field the
 * row carries.
 */
package com.ixvavel.sixninexiu.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class HomeInfo : MultiItemEntity {
    var index = 0

    var titleInfo: HomeTitleInfo? = null//板块标题

    var anchorInfo: AnchorInfo? = null//主播信息
    var labelInfo: List<HomeTagInfo.DataBean>? = null//分类标签
    var bannerInfo: List<AdvertiseInfo>? = null//轮播图
    var anchorExcelRecommend: List<AnchorInfo>? = null//精彩推荐
    /**
     * Starts at 0, equal to TYPE_TITLE, so a row whose type is never set reports the title type.
     */
    var currentType = 0
    var dealWithType = -1

    companion object {
        const val TYPE_EXCEL_RECOMMEND = 1//精彩推荐
        const val TYPE_ANCHOR = 2//主播信息
        const val TYPE_LABEL = 3//分类标签
        const val TYPE_BANNER = 4//轮播图
        const val TYPE_TITLE = 0//板块标题
        const val TYPE_RECOMMEND = 5
        const val TYPE_NEW = 6
        const val TYPE_HOT = 7
    }

    override fun getItemType(): Int {
        return currentType
    }

    /**
     * 设置主播信息及其索引
     */
    fun addAnchorInfoByIndex(anchorInfo: AnchorInfo?, index: Int) {
        this.anchorInfo = anchorInfo
        this.index = index
    }
}
