/*
 * Carries a status code, an optional message and an optional list of weekly gift entries.
 */
package com.ixvavel.sixninexiu.bean

data class GiftWeekResult(val code: Int,
                          val message: String? = null,
                          val data:List<GiftWeekItem>? = null)
