/*
 * Binds the rows of a comment list, showing the avatar, the nickname with an optional badge, the
 * time and the content. A reply also gets a level badge and a colored name for the user it
 * answers. convert builds the content as a SpannableStringBuilder, lets applyLevelTag insert or
 * strip the level tag using getLevelType, and then runs the smiley parser over the finished text.
 * Each row's click goes to a CommentClickListener built from this adapter and the row's
 * CommentData.
 */
package com.ixvavel.sixninexiu.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.CommentData
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.RoomNavigator
import com.ixvavel.sixninexiu.common.util.SmileyParser
import com.ixvavel.sixninexiu.common.util.TimeUtils2
import com.ixvavel.sixninexiu.view.LevelImageSpan
import com.ixvavel.sixninexiu.view.ViewUtils

class DynamicCommentAdapter(data: MutableList<CommentData>, val smileyParser: SmileyParser) : BaseQuickAdapter<CommentData, DynamicCommentAdapter.DynamicCommentHolder>(R.layout.item_dynamic_comment, data) {

    /**
     * Null until the owner assigns it; the row click listener receives this adapter along with the
     * row's data.
     */
    var clickListener: ((CommentData) -> Unit)? = null

    override fun convert(holder: DynamicCommentHolder?, data: CommentData?) {
        holder?.apply {
            // This returns from convert, not just from the apply block, so a null item leaves the
            // row unbound.
            data?:return
            val context = itemView.context
            //头像
            ImageLoader.loadHeadImage(context, data.headimage, avatar)
            //昵称
            var title = data.nickname
            // The nickname badge is the commenter's own (guard 1, from guardgid): 0 means no badge,
            // so the plain nickname is shown.
            val manageLevel = if (data.guardgid != 0) 1 else 0
            if (manageLevel == 0) nickNameView.text = title
            else {
                val levelIcon = RoomNavigator.getLevelIcon(manageLevel)
                title += "   "
                val spannableStringBuilder = SpannableStringBuilder(title)
                // Three spaces are appended and the badge span covers only the last one, from
                // nickname.length + 2 to + 3. For "Amy" the text becomes "Amy   " and the badge
                // sits on index 5, two spaces after the name.
                spannableStringBuilder.setSpan(LevelImageSpan(context, levelIcon, 0), data.nickname.length + 2, data.nickname.length + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                nickNameView.text = spannableStringBuilder
            }
            //时间
            timeView.text = TimeUtils2.formatTime(data.curtime)
            //内容
            val spannableStringBuilder = if (data.touid == 0L) {
                SpannableStringBuilder(data.content)
            } else {
                val replyUserName = context.getString(R.string.dynamic_comment_03, data.tonickname, data.content)
                val spannableStringBuilder = SpannableStringBuilder(replyUserName)
                val start = applyLevelTag(replyUserName, data, spannableStringBuilder)
                val blueColor = context.resources.getColor(R.color.public_selece_textcolor)
                val colorSpan = ForegroundColorSpan(blueColor)
                // Color starts at index 2 and ends at the offset applyLevelTag returned, so the
                // colored run is longer when a badge is kept than when the tag is removed.
                spannableStringBuilder.setSpan(colorSpan, 2, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                spannableStringBuilder
            }

            // Smiley parsing runs after all badge and color spans are placed on the builder.
            contentView.text = smileyParser.parse(spannableStringBuilder)
            //点击监听
            itemView.setOnClickListener(CommentClickListener(this@DynamicCommentAdapter, data))

            //分割线是否显示
            if (layoutPosition == this@DynamicCommentAdapter.data.size - 1) ViewUtils.setVisible(dividerView, false)
            else ViewUtils.setVisible(dividerView, true)
        }
    }

    /**
     * Finds the tag in the formatted text. At level 0 it deletes the tag and returns the tag's
     * start; otherwise it draws the level icon over the tag's characters and returns two past the
     * tag's end. Example: with the tag at index 5 and 15 characters long, it returns 5 without a
     * badge or 22 with one.
     */
    private fun applyLevelTag(replyUserName: String, data: CommentData, spannableStringBuilder: SpannableStringBuilder): Int {
        val start = replyUserName.indexOf(MANAGE_LEVEL_TAG)
        val end = start + MANAGE_LEVEL_TAG.length
        val level = getLevelType(data)
        return if (level == 0) {
            spannableStringBuilder.replace(start, end, "")
            start
        } else {
            val levelIcon = RoomNavigator.getLevelIcon(getLevelType(data))
            val imageSpan = LevelImageSpan(mContext, levelIcon, 0)
            spannableStringBuilder.setSpan(imageSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            end + 2
        }
    }


    /**
     * A guard id on the replied-to user wins and gives 1. Otherwise a toisowner of 1 gives 2, and
     * neither gives 0, which makes applyLevelTag remove the tag.
     */
    private fun getLevelType(data: CommentData): Int {
        var levelLabel = 0
        if (data.toguardgid == 0 && data.toisowner != 1) {
            return levelLabel
        }
        if (data.toguardgid != 0) {
            return 1
        }
        if (data.toisowner == 1) levelLabel = 2
        return levelLabel
    }

    inner class DynamicCommentHolder(view: View) : BaseViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.itemIvAnchor)
        val nickNameView: TextView = view.findViewById(R.id.itemTvNickName)
        val timeView: TextView = view.findViewById(R.id.itemTvTime)
        val contentView: TextView = view.findViewById(R.id.itemTvContent)
        val dividerView: View = view.findViewById(R.id.itemViewDivider)
    }

    companion object {
        private const val MANAGE_LEVEL_TAG = "[tomanagelevel]"

    }

}
