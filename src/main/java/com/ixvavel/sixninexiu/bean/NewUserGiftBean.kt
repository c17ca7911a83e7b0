/*
 * Bundles five required Int values with an optional text that defaults to null.
 */
package com.ixvavel.sixninexiu.bean

data class NewUserGiftBean(
    val topOne: Int,
    val topTwo: Int,
    val botOne: Int,
    val botTwo: Int,
    val botThree: Int,
    val info: String? = null
)
