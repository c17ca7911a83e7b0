package com.ixvavel.sixninexiu.bean

/**
 *
 * PackageName : com.ixvavel.sixninexiu.bean
 */
data class IconList(
    val name: String?,
    val img_url: String?
)
