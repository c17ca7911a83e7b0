/*
 * Holds one optional FirstRechargeData; building it with no arguments leaves data null.
 */
package com.ixvavel.sixninexiu.bean

data class FirstRechargeBean (
    val data: FirstRechargeData?=null
)
