/*
 * Carries a week string, a url and an integer status, all required.
 */
package com.ixvavel.sixninexiu.bean

data class MainDialogActivity(
   val week: String,
   val url: String,
   val status: Int
)
