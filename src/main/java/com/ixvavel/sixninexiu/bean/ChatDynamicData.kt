/*
 * Profile and media fields for one chat dynamic entry.
 */
package com.ixvavel.sixninexiu.bean

/**
 * age, type and duration default to 0; msgType and personData stay mutable, and personData can
 * nest another entry of the same type.
 */
data class ChatDynamicData(
        val age: Int = 0,
        val headimage: String?,
        val identity: Int,
        val img: List<String>?,
        val nickname: String?,
        val province: String?,
        val sex: String?,
        val signature: String?,
        val trade: String?,
        val type: Int = 0,
        val duration: Int = 0,
        val imageurl: String?,
        val tm: String?,
        val id: String?,
        val content: String?,
        val voiceurl: String?,
        var msgType: String?,
        var personData: ChatDynamicData? = null
)
