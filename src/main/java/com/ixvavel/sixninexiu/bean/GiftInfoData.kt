/*
 * Holds tab names and a nested list of GiftInfo lists, both nullable.
 */
package com.ixvavel.sixninexiu.bean

data class GiftInfoData(
    val tabNameList:List<String>?=null,
    val giftList:List<List<GiftInfo>>?=null
)
