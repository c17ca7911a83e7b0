/*
 * Day and month UserBase lists plus a single user, all nullable.
 */
package com.ixvavel.sixninexiu.bean

data class ContributionUserList(
    val day: List<UserBase>?,
    val month: List<UserBase>?,
    val user: UserBase?
)
