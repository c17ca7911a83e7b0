/*
 * Holds two numeric values, each defaulting to zero when omitted.
 */
package com.ixvavel.sixninexiu.bean

data class NewUserGetGiftBagData(
    val is_device: Int = 0,
    val surplus_time: Long = 0,
)
