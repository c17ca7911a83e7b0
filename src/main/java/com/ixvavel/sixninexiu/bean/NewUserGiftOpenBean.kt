/*
 * Pairs an Int code and optional message with a nullable list of NewUserGiftOpenDataBean entries.
 */
package com.ixvavel.sixninexiu.bean

data class NewUserGiftOpenBean(
    val code: Int,
    val message: String? = null,
    val data: List<NewUserGiftOpenDataBean>? = null,
)
