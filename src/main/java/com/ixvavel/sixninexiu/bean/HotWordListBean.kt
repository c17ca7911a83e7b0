package com.ixvavel.sixninexiu.bean

/**
 *
 * PackageName : com.ixvavel.sixninexiu.bean
 * 热聊标签的响应数据
 */
data class HotWordListBean(
    val code: Int,
    val data: List<HotWord>,
    val message: String
)
