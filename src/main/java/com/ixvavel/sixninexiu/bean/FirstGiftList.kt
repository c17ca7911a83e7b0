/*
 * One gift entry; every field is a nullable string defaulting to null.
 */
package com.ixvavel.sixninexiu.bean

data class FirstGiftList(
    val image:String?=null,
    val name:String?=null,
    val before:String?=null,
    val after:String?=null
)
