/*
 * Response envelope pairing a numeric code and message with one ChatDynamicData payload.
 */
package com.ixvavel.sixninexiu.bean

data class ChatDynamicBean(
        val code: Int,
        val data: ChatDynamicData,
        val message: String
)
