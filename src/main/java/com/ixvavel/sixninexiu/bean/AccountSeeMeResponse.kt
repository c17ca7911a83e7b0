/*
 * Needs a code and a possibly null message; the SeeMeData list defaults to null.
 */
package com.ixvavel.sixninexiu.bean

data class AccountSeeMeResponse(
    val code: Int,
    val message: String?,
    val data: List<SeeMeData>? = null
)
