/*
 * Holds an amount and a nullable list of entries; because selected is a constructor var, changing
 * it changes equals and hashCode.
 */
package com.ixvavel.sixninexiu.bean

data class NewUserGiftResultDataBean(
    val money: Int,
    var selected: Boolean = false,
    val list: List<NewUserGiftResultListDataBean>? = null
)
