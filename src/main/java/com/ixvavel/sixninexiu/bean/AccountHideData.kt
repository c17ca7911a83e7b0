/*
 * Holds two Int values, each set to zero when not passed.
 */
package com.ixvavel.sixninexiu.bean

data class AccountHideData(
    val at_room: Int = 0,
    val show_online: Int = 0
)
