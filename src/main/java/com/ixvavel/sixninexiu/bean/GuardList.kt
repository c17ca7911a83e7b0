/*
 * Describes a guard option by id, name, icon lists and purchasable durations, all nullable.
 */
package com.ixvavel.sixninexiu.bean

data class GuardList(
		val gid: String?,
		val name: String?,
		val icon_list: ArrayList<IconList>?, //月图标
        val year_icon_list: ArrayList<IconList>?, //年图标
        val buy_time_list: ArrayList<BuyTimeList>?

)
