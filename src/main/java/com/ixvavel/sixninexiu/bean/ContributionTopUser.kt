/*
 * One ranked contributor with head, uid, rank, type and a Long price.
 */
package com.ixvavel.sixninexiu.bean

data class ContributionTopUser(
    val head: String,
    val price: Long,
    val rank: Int,
    val type: Int,
    val uid: String
)
