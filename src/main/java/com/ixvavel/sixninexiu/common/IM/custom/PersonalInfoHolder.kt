/*
 * Builds the chat card for a custom message whose data is a profile in ChatDynamicData form:
 * avatar, nickname, a summary line, signature and a photo grid. bindView parses the data with Gson
 * and fills the views. For the photos it reuses MsgDynamicPicAdapter, with DynamicHolder's
 * showPictures as the tap action.
 */
package com.ixvavel.sixninexiu.common.IM.custom

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ChatDynamicData
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo

/**
 * Renders the peer's profile card, local only (data: ChatDynamicData with msgType
 * "loc_personalinfo"): avatar, name, age / sex / province / trade, signature and photos.
 */
class PersonalInfoHolder private constructor() {

    companion object {
        /**
         * The holder is created lazily on first access and then shared.
         */
        val instance: PersonalInfoHolder by lazy { PersonalInfoHolder() }
    }

    fun bindView(context: Context, parent: ICustomMessageViewGroup, data: String, info: MessageInfo) {
        val rootView = LayoutInflater.from(context).inflate(R.layout.message_adapter_personal_info, null, false)
        // Parse errors are not caught, so a malformed profile throws out of bindView.
        val person = Gson().fromJson(data, ChatDynamicData::class.java)
        ImageLoader.loadHeadImage(context, person.headimage, rootView.findViewById<ImageView>(R.id.iv_msg_person_head))
        rootView.findViewById<TextView>(R.id.tv_msg_person_name).text = person.nickname ?: ""
        // Age is shown only when it is positive. Null fields are then dropped and empty strings
        // filtered out before the parts are joined. For example, age 25, sex "女", an empty
        // province and a null trade give "25岁 · 女".
        rootView.findViewById<TextView>(R.id.tv_msg_person_info).text =
            listOfNotNull(if (person.age > 0) "${person.age}岁" else null, person.sex, person.province, person.trade)
                .filter { it.isNotEmpty() }
                .joinToString(" · ")
        rootView.findViewById<TextView>(R.id.tv_msg_person_signature).text = person.signature ?: ""
        val pics = person.img ?: emptyList()
        val picList = rootView.findViewById<RecyclerView>(R.id.rv_msg_person_pics)
        if (pics.isEmpty()) {
            picList.visibility = View.GONE
        } else {
            // The photo grid has three columns, the same as the dynamic card.
            picList.layoutManager = GridLayoutManager(context, 3)
            picList.adapter = MsgDynamicPicAdapter(context, pics).apply {
                // This delegates to DynamicHolder, so both cards open the viewer the same way: the
                // full list from position 0, and only when context is an Activity.
                onPicClick = { DynamicHolder.instance.showPictures(context, pics) }
            }
        }
        parent.addMessageContentView(rootView)
    }
}
