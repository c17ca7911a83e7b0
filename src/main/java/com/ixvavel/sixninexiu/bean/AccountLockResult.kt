/*
 * Needs a code and a possibly null message; the AccountLockData payload defaults to null.
 */
package com.ixvavel.sixninexiu.bean

data class AccountLockResult(
    val code: Int,
    val message: String?,
    val data: AccountLockData? = null
)
