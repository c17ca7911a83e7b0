/*
 * Wraps one nullable AccountCertifyData that is null unless a value is passed.
 */
package com.ixvavel.sixninexiu.bean

data class AccountCertifyResult(
    val data: AccountCertifyData? = null
)
