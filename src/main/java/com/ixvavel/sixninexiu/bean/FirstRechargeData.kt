/*
 * Pairs a nullable list of FirstGiftList entries with optional content text.
 */
package com.ixvavel.sixninexiu.bean

data class FirstRechargeData(
    val giftList:List<FirstGiftList>?=null,
    val content:String?=null
)
