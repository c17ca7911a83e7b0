/*
 * Describes a gift by its name and image string, both non-null.
 */
package com.ixvavel.sixninexiu.bean

data class GiftReturnItem(
    val name:String,
    val img: String
)
