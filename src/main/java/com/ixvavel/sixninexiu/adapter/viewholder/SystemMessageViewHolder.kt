/*
 * Binds a system-message item in the dynamic feed. The dynamic's content string is parsed with
 * Gson as a DynamicSystemMsg. Type 1 shows the head image, a level-up badge and text in which the
 * level number is drawn as a level icon. Type 2 shows the head image, a guard badge and the plain
 * text. Other types show only the text. When parsing fails or yields null, the badge and head
 * image are hidden and the text is cleared. The regular content view is hidden on every bind.
 */
package com.ixvavel.sixninexiu.adapter.viewholder

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.bean.DynamicSystemMsg
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.RoomNavigator
import com.ixvavel.sixninexiu.view.LevelImageSpan
import com.ixvavel.sixninexiu.view.TopicTextView

class SystemMessageViewHolder(view:View):BaseDynamicViewHolder(view) {
    override fun getVariableLayout(): Int {
        return R.layout.item_dynamic_system
    }

    override fun initVariableViews() {
    }

    override fun bindContent(context: Context, dynamicInfo: Dynamic, position: Int) {
        itemView.findViewById<TopicTextView>(R.id.item_dynamic_tv_content).visibility = View.GONE
        var systemMsg:DynamicSystemMsg? = null
        val gson = GsonBuilder().create()
        try {
            systemMsg = gson.fromJson(dynamicInfo.content, DynamicSystemMsg::class.java)
        }catch (e:JsonSyntaxException){
            e.printStackTrace()
        }
        systemMsg?.let {
            itemView.findViewById<ImageView>(R.id.iv_system_tag).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.iv_dynamic_anchor_icon).visibility = View.VISIBLE
            when(it.type) {
                1 -> {//等级提示
                    // The icon's tag holds the last head image URL, so binding the same head image
                    // again skips all of this block. Only type 1 writes the tag; type 2 reads one
                    // left by an earlier type 1 bind.
                    if (itemView.findViewById<ImageView>(R.id.iv_dynamic_anchor_icon).tag == null
                        || itemView.findViewById<ImageView>(R.id.iv_dynamic_anchor_icon).tag != dynamicInfo.info.headimage
                    ) {
                        ImageLoader.displayHeadImage(context, dynamicInfo.info.headimage, itemView.findViewById(R.id.iv_dynamic_anchor_icon))
                        itemView.findViewById<ImageView>(R.id.iv_dynamic_anchor_icon)
                            .tag = dynamicInfo.info.headimage
                        itemView.findViewById<ImageView>(R.id.iv_system_tag)
                            .setImageResource(R.drawable.system_msg_leveup)
                        val str = "${systemMsg.level}"
                        // Every occurrence of the level digits gets a leading space, and the span
                        // starts at the first one. For example, level 12 in "Level 12 reached"
                        // gives "Level  12 reached", startIndex 7 and a span over 7 to 9.
                        var newContent = systemMsg.content.replace(str, " $str")
                        val startIndex = newContent.indexOf(str)
                        val style = SpannableStringBuilder(newContent)
                        val drawableRef = RoomNavigator.getLevelIcon(systemMsg.level)
                        // The span covers only the level digits, so they are drawn with the
                        // level icon.
                        style.setSpan(
                            LevelImageSpan(context, drawableRef, 0),
                            startIndex,
                            startIndex + str.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        itemView.findViewById<TextView>(R.id.tv_dynamic_text).text = style
                    }
                }
                2 -> {//守护提示
                    if (itemView.findViewById<ImageView>(R.id.iv_dynamic_anchor_icon).tag == null
                        || itemView.findViewById<ImageView>(R.id.iv_dynamic_anchor_icon).tag != dynamicInfo.info.headimage
                    ) {
                        ImageLoader.displayHeadImage(context, dynamicInfo.info.headimage, itemView.findViewById(R.id.iv_dynamic_anchor_icon))
                        itemView.findViewById<ImageView>(R.id.iv_system_tag)
                            .setImageResource(R.drawable.system_msg_guard)
                        itemView.findViewById<TextView>(R.id.tv_dynamic_text).text = systemMsg.content
                    }
                }
                else -> {
                    // Other types skip the tag check and always set the text.
                    itemView.findViewById<TextView>(R.id.tv_dynamic_text).text = systemMsg.content
                }
            }
        }?: run {
            itemView.findViewById<ImageView>(R.id.iv_system_tag).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.iv_dynamic_anchor_icon).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_dynamic_text).text = ""
        }
    }

}
