/*
 * Links a gift id to an anchor and a user; every field is nullable.
 */
package com.ixvavel.sixninexiu.bean

data class GiftWeekItem(
    val gid:String? = null,
    val anchoruid: String? = null,
    val anchornick: String? = null,
    val userid: String? = null,
    val usernick: String? = null
)
