/*
 * Holds four optional user-profile strings that fill MBLiveS12ResultBean's data field; each
 * defaults to null.
 */
package com.ixvavel.sixninexiu.bean

data class MBLiveS12ResultData(
    val uid:String?=null,
    val nickname:String?=null,
    val headimage:String?=null,
    val cardname:String?=null,
) {
}
