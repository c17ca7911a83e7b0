/*
 * Holds three nullable strings, each defaulting to null, so any may be absent.
 */
package com.ixvavel.sixninexiu.bean

data class NewUserGiftResultListDataBean(
    val url: String? = null,
    val content: String? = null,
    val name: String? = null
)
