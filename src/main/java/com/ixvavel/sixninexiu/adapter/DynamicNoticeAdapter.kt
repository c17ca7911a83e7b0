/*
 * Fills a RecyclerView list of notices about posts, one row per DynamicNoticeInfo.
 * onBindViewHolder fills the sender's avatar, name and time, then picks the content text by
 * acttype. For the recognised acttypes it also calls bindMediaArea to fill the thumbnail or
 * post-text area and bindItemClick to attach the row listener. Row and avatar listeners are built
 * from the adapter and the notice, while setOnItemClickListener stores a callback in
 * itemClickListener. Because rows are recycled, bindMediaArea sets the visibility of every media
 * view on each call.
 */
package com.ixvavel.sixninexiu.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.DynamicNoticeInfo
import com.ixvavel.sixninexiu.common.event.DataCallback
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.SmileyParser
import com.ixvavel.sixninexiu.view.ViewUtils
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.qcloud.tim.uikit.utils.TimeUtils

/**
 * Rows are read from dynamicList at bind time, so after replacing it the caller must notify the
 * adapter before rows redraw.
 */
class DynamicNoticeAdapter(val context: Context, var dynamicList: List<DynamicNoticeInfo>) :
    RecyclerView.Adapter<DynamicNoticeAdapter.DynamicNoticeViewHolder>() {

    /**
     * Stays null until setOnItemClickListener is called. Being internal, it can be read from
     * elsewhere in the module.
     */
    internal var itemClickListener: DataCallback<DynamicNoticeInfo>? = null
    /**
     * Assigned once in init from the shared SmileyParser instance and used for addSmileySpans and
     * hasSmiley on message and post text.
     */
    private val smileyParser: SmileyParser

    /**
     * ACT_TYPE_* values are compared with DynamicNoticeInfo.acttype to choose the content line,
     * and TYPE_* values with extra.type to choose the media area. The getters let other classes
     * use the same codes while the constants stay private.
     */
    companion object {
        private const val ACT_TYPE_TEXT: Int = 1
        private const val ACT_TYPE_LIKE: Int = 2
        private const val ACT_TYPE_GIFT: Int = 3
        private const val ACT_TYPE_REPLY: Int = 4
        private const val ACT_TYPE_NOTICE: Int = 5

        //拓展 朋友圈 类型
        private const val TYPE_PLAIN: Int = 1
        private const val TYPE_VIDEO: Int = 5
        private const val TYPE_SHARE: Int = 10

        fun getActTypeGift(): Int {
            return ACT_TYPE_GIFT
        }

        fun getActTypeText(): Int {
            return ACT_TYPE_TEXT
        }

        fun getActTypeLike(): Int {
            return ACT_TYPE_LIKE
        }

        fun getTypeVideo(): Int {
            return TYPE_VIDEO
        }

        fun getTypePlain(): Int {
            return TYPE_PLAIN
        }

        fun getActTypeReply(): Int {
            return ACT_TYPE_REPLY
        }

        fun getActTypeNotice(): Int {
            return ACT_TYPE_NOTICE
        }

        fun getTypeShare(): Int {
            return TYPE_SHARE
        }

    }

    init {
        smileyParser = SmileyParser.getInstance()
    }

    override fun getItemCount(): Int {
        return dynamicList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DynamicNoticeViewHolder {
        val rootView =
            LayoutInflater.from(parent.context).inflate(R.layout.ns_dynamic_notice_item, parent, false)
        return DynamicNoticeViewHolder(rootView)
    }

    /**
     * The header is bound first, then the content that depends on acttype. An acttype other than 1
     * to 5 sets no content, media area or row listener, so that row shows whatever the recycled
     * view last held.
     */
    override fun onBindViewHolder(holder: DynamicNoticeViewHolder, position: Int) {
        val dynamicNoticeInfo = dynamicList[position]
        // A non-null profile from the IM SDK takes priority over the name and avatar carried in
        // the notice. When it is null, the notice's fromname and fromheadimage are used.
        val timUserFullInfo = TIMFriendshipManager.getInstance().queryUserProfile(dynamicNoticeInfo.extra.fromuid)
        if (timUserFullInfo != null) {
            ImageLoader.displayAvatar(context, timUserFullInfo.faceUrl, holder.rootView.findViewById<ImageView>(R.id.iv_user_avatar))
            holder.rootView.findViewById<TextView>(R.id.tv_user_name).text = timUserFullInfo.nickName
        } else {
            holder.rootView.findViewById<TextView>(R.id.tv_user_name).text = dynamicNoticeInfo.extra.fromname
            ImageLoader.displayAvatar(
                context,
                dynamicNoticeInfo.extra.fromheadimage,
                holder.rootView.findViewById<ImageView>(R.id.iv_user_avatar)
            )
        }
        // send_time is in seconds, and multiplying by 1000L gives milliseconds for getChatTime.
        // The L suffix makes the product a Long, so a value such as 1,700,000,000 × 1000 cannot
        // overflow Int.
        holder.rootView.findViewById<TextView>(R.id.tv_dynamic_sendTime).text =
            TimeUtils.getChatTime(false, dynamicNoticeInfo.send_time * 1000L)
        // The avatar listener is replaced on every bind, so a recycled view never keeps the
        // previous row's notice.
        holder.rootView.findViewById<ImageView>(R.id.iv_user_avatar).setOnClickListener(
            AvatarClickListener(
                this,
                dynamicNoticeInfo
            )
        )

        // Gift, like and notice rows show content in gray. When push_source is set, it follows a
        // dot in a lighter, smaller style.
        if (dynamicNoticeInfo.acttype == ACT_TYPE_GIFT
            || dynamicNoticeInfo.acttype == ACT_TYPE_LIKE
            || dynamicNoticeInfo.acttype == ACT_TYPE_NOTICE
        ) {
            holder.rootView.findViewById<TextView>(R.id.tv_dynamic_content).setTextColor(context.resources.getColor(R.color.color_666666))
            if (!TextUtils.isEmpty(dynamicNoticeInfo.push_source)) {
                // Example: content "abc" and push_source "xy" give "abc·xy" of length 6. Then
                // start is 3 and end is 3 + 2 + 1 = 6, so the spans cover the dot and the source
                // but none of the content.
                val msg: String = dynamicNoticeInfo.content + "·" + dynamicNoticeInfo.push_source
                val stringBuilder = SpannableStringBuilder(msg)
                val start = dynamicNoticeInfo.content.length
                val end: Int = dynamicNoticeInfo.content.length + dynamicNoticeInfo.push_source.length + 1
                val fce = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_999999))
                // SPAN_INCLUSIVE_EXCLUSIVE means text inserted at start takes the style and text
                // inserted at end does not.
                stringBuilder.setSpan(fce, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                // 13sp is converted to pixels because AbsoluteSizeSpan with one argument takes
                // pixels.
                val spfsz: Int = SizeUtils.sp2px(13.0f)
                val span = AbsoluteSizeSpan(spfsz)
                stringBuilder.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                holder.rootView.findViewById<TextView>(R.id.tv_dynamic_content).text = stringBuilder
            } else {
                holder.rootView.findViewById<TextView>(R.id.tv_dynamic_content).text = dynamicNoticeInfo.content
            }
            bindMediaArea(holder, dynamicNoticeInfo)
            bindItemClick(holder, dynamicNoticeInfo)
        } else if (dynamicNoticeInfo.acttype == ACT_TYPE_TEXT) {
            // Prefixing "" turns msgContent into a String for the builder.
            val msg = "" + dynamicNoticeInfo.extra.msgContent
            val stringBuilder = SpannableStringBuilder(msg)
            // Smiley spans are applied and the result is set as text before the color span below
            // is added to stringBuilder.
            holder.rootView.findViewById<TextView>(R.id.tv_dynamic_content).text = smileyParser.addSmileySpans(stringBuilder)
            val defaultColor: Int = context.resources.getColor(R.color.color_333333)
            val ds = ForegroundColorSpan(defaultColor)
            // The color covers every character but the last. It is skipped for messages shorter
            // than two characters, where 0 to length-1 would be empty or negative.
            if (stringBuilder.length - 1 > 0) {
                stringBuilder.setSpan(ds, 0, stringBuilder.length - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            bindMediaArea(holder, dynamicNoticeInfo)
            bindItemClick(holder, dynamicNoticeInfo)
        } else if (dynamicNoticeInfo.acttype == ACT_TYPE_REPLY) {
            // The reply counts as addressed to the current user when extra.uid equals the
            // logged-in uid as text. With no current user, the right-hand side is the string
            // "null".
            if (dynamicNoticeInfo.extra.uid == AppGlobals.currentUser?.uid.toString()) {
                // The prefix "回复  我：" has six characters, so the gray span 0..6 covers exactly the
                // prefix and leaves msgContent in the default color.
                val contentMsg: String = "回复  我：" + dynamicNoticeInfo.extra.msgContent
                val stringBuilder = SpannableStringBuilder(contentMsg)
                val defaultColor: Int = context.resources.getColor(R.color.c_999999)
                val ds = ForegroundColorSpan(defaultColor)
                stringBuilder.setSpan(ds, 0, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                holder.rootView.findViewById<TextView>(R.id.tv_dynamic_content).text = smileyParser.addSmileySpans(stringBuilder)
            } else {
                // Here the gray span ends at 4 + name.length, covering "回复", the two spaces and
                // the name but not the colon. For a three-character name it runs 0..7.
                val contentMsg: String = "回复  " + dynamicNoticeInfo.extra.name + "：" + dynamicNoticeInfo.extra.msgContent
                val stringBuilder = SpannableStringBuilder(contentMsg)
                val defaultColor: Int = context.resources.getColor(R.color.c_999999)
                val ds = ForegroundColorSpan(defaultColor)
                stringBuilder.setSpan(
                    ds,
                    0,
                    4 + dynamicNoticeInfo.extra.name.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                holder.rootView.findViewById<TextView>(R.id.tv_dynamic_content).text = smileyParser.addSmileySpans(stringBuilder)
            }
            bindMediaArea(holder, dynamicNoticeInfo)
            bindItemClick(holder, dynamicNoticeInfo)
        }
        // The divider is hidden only under the last row. The else branch restores it because a
        // recycled view may come from a former last row.
        if (position == itemCount - 1) {
            holder.rootView.findViewById<View>(R.id.view_line).visibility = View.GONE
        } else {
            holder.rootView.findViewById<View>(R.id.view_line).visibility = View.VISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindMediaArea(holder: DynamicNoticeViewHolder, dynamicNoticeInfo: DynamicNoticeInfo) {
        // A video post or any post with a non-empty image shows a thumbnail and hides the post
        // text. Otherwise the thumbnail views are hidden.
        if (dynamicNoticeInfo.extra.type == TYPE_VIDEO || !TextUtils.isEmpty(dynamicNoticeInfo.extra.image)) {
            //圖文動態
            holder.rootView.findViewById<TextView>(R.id.tv_dynamic).visibility = View.GONE
            holder.rootView.findViewById<ImageView>(R.id.iv_dynamic_pic).visibility = View.VISIBLE
            // The count badge starts hidden, and only the plain-image case may show it again.
            ViewUtils.setVisible(holder.rootView.findViewById<RoundTextView>(R.id.tv_pic_number), false)
            // Video posts show the portrait image, with a circle-background frame and the voice
            // icon.
            if (dynamicNoticeInfo.extra.type == TYPE_VIDEO) {
                holder.rootView.findViewById<LinearLayout>(R.id.ll_dynamic_video).visibility = View.VISIBLE
                holder.rootView.findViewById<LinearLayout>(R.id.ll_dynamic_video).setBackgroundResource(R.drawable.shape_dynamic_share_circle)
                holder.rootView.findViewById<ImageView>(R.id.iv_dynamic_video).setImageResource(R.drawable.ic_dynamic_voice_icon)
                ImageLoader.displayImageWithDefault(
                    context,
                    dynamicNoticeInfo.extra.portrait,
                    holder.rootView.findViewById<ImageView>(R.id.iv_dynamic_pic),
                    R.drawable.icon_personal_default_bg
                )
            } else if (dynamicNoticeInfo.extra.type == TYPE_SHARE || dynamicNoticeInfo.extra.type == 3) {
                // TYPE_SHARE and type 3 show the post image rounded by 8dp, inside a
                // round-background frame with a play icon.
                holder.rootView.findViewById<LinearLayout>(R.id.ll_dynamic_video).visibility = View.VISIBLE
                holder.rootView.findViewById<LinearLayout>(R.id.ll_dynamic_video).setBackgroundResource(R.drawable.shape_dynamic_share_round)
                holder.rootView.findViewById<ImageView>(R.id.iv_dynamic_video).setImageResource(R.drawable.ic_dynamic_share_video_play)
                ImageLoader.displayRoundedImage(
                    context,
                    dynamicNoticeInfo.extra.image,
                    holder.rootView.findViewById<ImageView>(R.id.iv_dynamic_pic),
                    R.drawable.icon_personal_default_bg,
                    SizeUtils.dp2px(8.0f)
                )
            } else {
                // Any other type with an image shows the rounded image without the frame.
                holder.rootView.findViewById<LinearLayout>(R.id.ll_dynamic_video).visibility = View.GONE
                ImageLoader.displayRoundedImage(
                    context,
                    dynamicNoticeInfo.extra.image,
                    holder.rootView.findViewById<ImageView>(R.id.iv_dynamic_pic),
                    R.drawable.icon_personal_default_bg,
                    SizeUtils.dp2px(8.0f)
                )
                // The badge shows "+N" only when there are several photos, so photo_num 4 shows
                // "+4" and 0 or 1 hides it.
                if (dynamicNoticeInfo.extra.photo_num > 1) {
                    ViewUtils.setVisible(holder.rootView.findViewById<RoundTextView>(R.id.tv_pic_number), true)
                    holder.rootView.findViewById<RoundTextView>(R.id.tv_pic_number).text =
                        "+${dynamicNoticeInfo.extra.photo_num}"
                } else {
                    ViewUtils.setVisible(holder.rootView.findViewById<RoundTextView>(R.id.tv_pic_number), false)
                }
            }
        } else {
            // With no media, all thumbnail views are hidden so a recycled row cannot keep another
            // post's image.
            holder.rootView.findViewById<ImageView>(R.id.iv_dynamic_pic).visibility = View.GONE
            holder.rootView.findViewById<LinearLayout>(R.id.ll_dynamic_video).visibility = View.GONE
            ViewUtils.setVisible(holder.rootView.findViewById<RoundTextView>(R.id.tv_pic_number), false)
            // Empty post text hides tv_dynamic. Otherwise the text is shown with smiley spans.
            if (TextUtils.isEmpty(dynamicNoticeInfo.extra.dynamicContent)) {
                //純文字動態
                holder.rootView.findViewById<TextView>(R.id.tv_dynamic).visibility = View.GONE
            } else {
                //文字动态
                holder.rootView.findViewById<TextView>(R.id.tv_dynamic).visibility = View.VISIBLE
                val messageCon: String = "" + dynamicNoticeInfo.extra.dynamicContent
                val siccss = SpannableStringBuilder(messageCon)
                // Text containing smileys is limited to two lines instead of three.
                if (smileyParser.hasSmiley(siccss)) {
                    holder.rootView.findViewById<TextView>(R.id.tv_dynamic).maxLines = 2
                } else {
                    holder.rootView.findViewById<TextView>(R.id.tv_dynamic).maxLines = 3
                }
                holder.rootView.findViewById<TextView>(R.id.tv_dynamic).text = smileyParser.addSmileySpans(siccss)
            }
        }
    }

    /**
     * The row listener is replaced on each bind and is given the adapter and this notice.
     */
    private fun bindItemClick(holder: DynamicNoticeViewHolder, dynamicNoticeInfo: DynamicNoticeInfo) {
        holder.rootView.setOnClickListener(ItemClickHandler(this, dynamicNoticeInfo))
    }

    /**
     * Replaces any earlier callback.
     */
    fun setOnItemClickListener(onItemClickListener: DataCallback<DynamicNoticeInfo>) {
        this.itemClickListener = onItemClickListener
    }

    /**
     * Holds only the inflated root, so child views are found by id on each bind.
     */
    class DynamicNoticeViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView)
}
