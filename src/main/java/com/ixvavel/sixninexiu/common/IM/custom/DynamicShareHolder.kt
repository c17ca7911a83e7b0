/*
 * Renders a custom message whose JSON data describes a shared post: author name and avatar, text
 * and one cover picture. bindView reads each field with optString and loads both images through
 * ImageLoader. It hides the cover view when imageUrl is empty. The inflated view is added to
 * parent even when the JSON cannot be parsed.
 */
package com.ixvavel.sixninexiu.common.IM.custom

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import org.json.JSONObject

/**
 * Renders a shared dynamic (data JSON: msgType "dynamicShare", content, imageUrl, nickName,
 * authorHeadUrl): author, text and first picture (no picture box when imageUrl is empty).
 */
class DynamicShareHolder private constructor() {

    companion object {
        /**
         * The holder is created lazily on first access and then shared.
         */
        val instance: DynamicShareHolder by lazy { DynamicShareHolder() }
    }

    fun bindView(context: Context, parent: ICustomMessageViewGroup, data: String, info: MessageInfo) {
        // Inflating against a throwaway FrameLayout with attachToRoot false makes LayoutInflater
        // apply the XML root's layout parameters, which a null root would drop.
        val rootView = LayoutInflater.from(context).inflate(R.layout.message_adapter_dynamic_share, FrameLayout(context), false)
        try {
            val json = JSONObject(data)
            rootView.findViewById<TextView>(R.id.tv_dynamic_share_name).text = json.optString("nickName")
            rootView.findViewById<TextView>(R.id.tv_dynamic_share_content).text = json.optString("content")
            ImageLoader.loadHeadImage(context, json.optString("authorHeadUrl"), rootView.findViewById<ImageView>(R.id.iv_dynamic_share_head))
            // Visibility is decided before loading. An empty url is still passed to loadImage, but
            // only onto a hidden view.
            rootView.findViewById<ImageView>(R.id.iv_dynamic_share_cover).visibility = if (json.optString("imageUrl").isEmpty()) View.GONE else View.VISIBLE
            ImageLoader.loadImage(context, json.optString("imageUrl"), rootView.findViewById<ImageView>(R.id.iv_dynamic_share_cover))
        } catch (e: Exception) {
            // Fields set before the exception keep their values, and the view is still added
            // below.
            e.printStackTrace()
        }
        parent.addMessageContentView(rootView)
    }
}
