package com.ixvavel.sixninexiu.bean

/**
 *
 * PackageName : com.ixvavel.sixninexiu.bean
 * 热聊标签
 */
data class HotWord(
        val chatWord: String?,
        val imgsrc: String?,
        val type:Int =0,
        val id:String?=null,
        val svgaurl:String?=null)
