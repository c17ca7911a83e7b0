/*
 * Bundles two nullable lists, a nullable string and two counts that default to zero.
 */
package com.ixvavel.sixninexiu.bean

data class AccountLockData(
    val info: List<AccountLockItem>? = null,
    val imgArr: List<String>? = null,
    val lookedCount: Int = 0,
    val desc: String? = null,
    val lookedUserCount: Int = 0
)
