package com.ixvavel.sixninexiu.bean

/**
 * 这个类是用于标志 应用的首页 titleBar 上的item
 */
data class HomeTitleInfo(var show: Boolean = true,
                         var name: String? = null,
                         var imgRes: Int = -1,
                         var arrowShow: Boolean = true,
                         var isExcelRecommend: Boolean = false
)
