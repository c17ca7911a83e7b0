/*
 * Holds three nullable strings, each defaulting to null, so any may be absent.
 */
package com.ixvavel.sixninexiu.bean

data class NewUserGiftOpenDataBean(
    val name: String? = null,
    val url: String? = null,
    val content: String? = null,
)
