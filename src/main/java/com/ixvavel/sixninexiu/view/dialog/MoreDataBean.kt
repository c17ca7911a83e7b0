/*
 * Immutable value pairing a name with an Int res and an Int type.
 */
package com.ixvavel.sixninexiu.view.dialog

data class MoreDataBean(val name: String,val res: Int, val type: Int)
