/*
 * All three properties must be passed, and none of them accepts null.
 */
package com.ixvavel.sixninexiu.bean

data class AuctionAddressBean(
    val code: Int,
    val `data`: AuctionAddressData,
    val message: String
)
