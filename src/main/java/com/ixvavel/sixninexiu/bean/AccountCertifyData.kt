/*
 * Groups five nullable sections into one value; any section not passed stays null.
 */
package com.ixvavel.sixninexiu.bean

data class AccountCertifyData(
    val bind_phone: PhoneData? = null,
    val update_phone: UpdatePhoneData? = null,
    val set_pwd: SetPwdData? = null,
    val forget_pwd: ForgetPwdData? = null,
    val certify_info: CertifyInfo? = null
)
