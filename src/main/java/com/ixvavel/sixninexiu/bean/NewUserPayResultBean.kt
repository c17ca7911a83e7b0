/*
 * Uses the same code and message shape as NewUserGiftOpenBean, but its list holds
 * NewUserGiftResultDataBean items.
 */
package com.ixvavel.sixninexiu.bean

data class NewUserPayResultBean(
    val code: Int,
    val message: String? = null,
    val data: List<NewUserGiftResultDataBean>? = null
)
