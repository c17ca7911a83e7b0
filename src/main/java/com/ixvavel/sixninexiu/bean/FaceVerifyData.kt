/*
 * Groups eight nullable strings; Serializable, so Java object serialization can write it.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class FaceVerifyData(
    val faceId:String?,
    val orderNo:String?,
    val appId:String?,
    val version:String?,
    val nonce:String?,
    val userId:String?,
    val nonceSign:String?,
    val keyLicence:String?
):Serializable
