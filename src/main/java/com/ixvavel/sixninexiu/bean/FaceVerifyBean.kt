package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * 实名认证返回的数据
 */
data class FaceVerifyBean(
    val code: Int,
    val message: String?=null,
    val data: FaceVerifyData? = null
):Serializable
