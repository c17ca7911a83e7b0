/*
 * Two optional tip strings, verify_tip and update_tip, both defaulting to null.
 */
package com.ixvavel.sixninexiu.bean

data class ForgetPwdData(
    val verify_tip:String?=null,
    val update_tip:String?=null
)
