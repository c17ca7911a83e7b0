/*
 * Pairs a nullable name with an Int that defaults to zero.
 */
package com.ixvavel.sixninexiu.bean

data class AccountLockItem(
    val name: String? = null,
    val lock: Int = 0
)
