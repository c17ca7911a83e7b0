/*
 * Wraps one nullable AccountHideData that is null unless a value is passed.
 */
package com.ixvavel.sixninexiu.bean

data class AccountHideResponse(
    val data: AccountHideData? = null
)
