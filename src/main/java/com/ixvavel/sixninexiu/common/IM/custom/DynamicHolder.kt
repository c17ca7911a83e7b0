/*
 * Builds the chat card for a custom message whose data is a ChatDynamicData JSON: text, time and a
 * three-column grid of pictures. bindView parses the data with Gson and fills the text views. With
 * no pictures it hides the grid; otherwise it attaches a MsgDynamicPicAdapter whose onPicClick
 * calls showPictures. showPictures is internal, and PersonalInfoHolder uses it for its own photo
 * grid.
 */
package com.ixvavel.sixninexiu.common.IM.custom

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ChatDynamicData
import com.ixvavel.sixninexiu.view.pictureviewer.ImagePagerActivity
import com.ixvavel.sixninexiu.view.pictureviewer.PictureConfig
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnPersonalDynamicClick
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo

/**
 * Renders the peer's latest dynamic, a local-only card (data: ChatDynamicData with msgType
 * "loc_dynamic", saved by ChatDynamicCallback): its text, pictures (a tap shows them full size)
 * and time.
 */
class DynamicHolder private constructor() {

    companion object {
        /**
         * The lazy delegate creates the holder on first access; Kotlin's default lazy mode is
         * synchronized.
         */
        val instance: DynamicHolder by lazy { DynamicHolder() }
    }

    fun bindView(context: Context, parent: ICustomMessageViewGroup, data: String, info: MessageInfo, listener: IOnPersonalDynamicClick?) {
        val rootView = LayoutInflater.from(context).inflate(R.layout.message_adapter_dynamic, null, false)
        // Parse errors are not caught here, so they propagate to the caller of bindView.
        val dynamic = Gson().fromJson(data, ChatDynamicData::class.java)
        // The elvis operator covers fields that Gson leaves null when they are absent from the
        // JSON.
        rootView.findViewById<TextView>(R.id.tv_msg_dynamic_content).text = dynamic.content ?: ""
        rootView.findViewById<TextView>(R.id.tv_msg_dynamic_time).text = dynamic.tm ?: ""
        val pics = dynamic.img ?: emptyList()
        val picList = rootView.findViewById<RecyclerView>(R.id.rv_msg_dynamic_pics)
        if (pics.isEmpty()) {
            picList.visibility = View.GONE
        } else {
            // Three columns per row; for example, five pictures fill one row of 3 and a second row
            // of 2.
            picList.layoutManager = GridLayoutManager(context, 3)
            picList.adapter = MsgDynamicPicAdapter(context, pics).apply {
                // Any picture opens the viewer on the whole list starting at index 0, not at the
                // picture that was tapped.
                onPicClick = { showPictures(context, pics) }
            }
        }
        parent.addMessageContentView(rootView)
    }

    internal fun showPictures(context: Context, pics: List<String>) {
        // Starting the viewer needs an Activity; with any other Context the tap does nothing.
        if (context !is Activity) return
        // The pictures are copied into a new ArrayList for the config. The start position 0 and
        // the number indicator are fixed.
        ImagePagerActivity.startActivity(context, PictureConfig.Builder()
            .setListData(ArrayList(pics))
            .setPosition(0)
            .setIsShowNumber(true)
            .build())
    }
}
