/*
 * Contributor ranking payload in which count defaults to 0 and data may be null.
 */
package com.ixvavel.sixninexiu.bean

data class ContributionTopUserList(
    val type: Int,
    val count: Int = 0,
    val data: List<ContributionTopUser>?
)
