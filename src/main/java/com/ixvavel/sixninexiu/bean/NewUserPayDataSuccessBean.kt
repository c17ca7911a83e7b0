/*
 * Holds three nullable strings and implements Serializable, so instances can go through Java
 * serialization.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class NewUserPayDataSuccessBean(
    val url: String? = null,
    val content: String? = null,
    val name: String? = null
) : Serializable
