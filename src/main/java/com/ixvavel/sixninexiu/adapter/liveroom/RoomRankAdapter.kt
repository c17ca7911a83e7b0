/*
 * Renders a live-room user ranking list in a RecyclerView, with the layout mode chosen by the
 * constructor's type value. In mode 3 the first three users fill a single header row and the
 * remaining users follow as ordinary rows shifted by two indices; in the other modes every user
 * gets its own row. Each user row loads the avatar, sets rank and contribution or account labels
 * depending on mode, and builds a line of image-span badges. Every click hands the chosen user to
 * onUserClick and then calls onDismissCallback. Counting, binding and the click listeners all read
 * userList directly, so callers that change the list must notify the adapter.
 */
package com.ixvavel.sixninexiu.adapter.liveroom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.makeramen.roundedimageview.RoundedImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.RoomNavigator
import com.ixvavel.sixninexiu.fragment.liveroom.LiveRoomUserFragment
import com.ixvavel.sixninexiu.view.HeadBoxView
import com.ixvavel.sixninexiu.view.LevelImageSpan
import com.ixvavel.sixninexiu.view.TrueLoveFansBadgeLayout
import com.ixvavel.sixninexiu.view.ViewUtils
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout

/**
 * type picks the mode: 3 is header mode, 1 hides contributions and shows the real-love and
 * account-number labels, 0 and 2 draw medals for the first three rows, and any other value numbers
 * rows as position + 3.
 */
class RoomRankAdapter(
    val context: Context,
    val anchorId: Long,
    val type: Int,
    var userList: ArrayList<UserBase>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * TYPE_USER and TYPE_HEAD are the view-type values passed between getItemViewType and
     * onCreateViewHolder; SEPARATOR is appended once per badge, and only its first space carries
     * the image span.
     */
    companion object {
        const val TYPE_USER = 1
        const val TYPE_HEAD = 2
        const val SEPARATOR = "  "
    }

    /**
     * Receives the tapped user; every click listener below calls it before onDismissCallback.
     */
    var onUserClick: ((UserBase) -> Unit)? = null
    /**
     * Runs after onUserClick on every user tap, and on its own when the real-love label is tapped.
     */
    var onDismissCallback: (() -> Unit)? = null

    /** The rows shown; the fragment's callbacks fill it. */
    val data: ArrayList<UserBase>
        get() = userList

    /**
     * In mode 3 the header absorbs the first three users, so 1 or 2 users give 1 item (header
     * only), 5 users give 5 - 3 + 1 = 3 items, and an empty list gives 0 items with no header at
     * all.
     */
    override fun getItemCount(): Int = if (type == 3) {
        if (userList.isNotEmpty()) {
            if (userList.size < 3) 1 else userList.size - 3 + 1
        } else {
            userList.size
        }
    } else {
        userList.size
    }

    /**
     * Only adapter position 0 in mode 3 is the header; every other position, in every mode, binds
     * a user row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (type == 3 && position == 0) {
            TYPE_HEAD
        } else {
            TYPE_USER
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header binds podium slots from list indices 0, 1 and 2; slots two and three are
        // shown or hidden explicitly on each bind because recycled views keep their earlier
        // visibility.
        if (getItemViewType(position) == TYPE_HEAD) {
            holder as HeaderViewHolder
            if (userList.isNotEmpty()) {
                ImageLoader.displayImage(
                    context, userList[0].headimage120,
                    holder.view.findViewById(R.id.iv_rank_one),
                    R.drawable.icon_head_default
                )
                holder.view.findViewById<TextView>(R.id.tv_nickname_one).text = userList[0].nickname
                holder.view.findViewById<TextView>(R.id.tv_contribution_count_one).text = LiveRoomUserFragment.formatCount(userList[0].totalprice)
                // The click listeners read userList when tapped, not the user bound here, so they
                // follow later list changes.
                holder.view.findViewById<ImageView>(R.id.iv_rank_one).setOnClickListener(FirstRankClickListener())
            } else {
                ViewUtils.setVisible(holder.view.findViewById<TextView>(R.id.tv_contribution_count_one), false)
                ViewUtils.setVisible(holder.view.findViewById<ImageView>(R.id.iv_rank_one), false)
                ViewUtils.setVisible(holder.view.findViewById<ImageView>(R.id.iv_rank_one_bg), false)
                ViewUtils.setVisible(holder.view.findViewById<TextView>(R.id.tv_nickname_one), false)
            }
            if (userList.size > 1) {
                ImageLoader.displayImage(
                    context, userList[1].headimage120,
                    holder.view.findViewById(R.id.iv_rank_two),
                    R.drawable.icon_head_default
                )
                ViewUtils.setVisible(holder.view.findViewById<TextView>(R.id.tv_contribution_count_two), true)
                ViewUtils.setVisible(holder.view.findViewById<ImageView>(R.id.iv_rank_two), true)
                ViewUtils.setVisible(holder.view.findViewById<ImageView>(R.id.iv_rank_two_bg), true)
                ViewUtils.setVisible(holder.view.findViewById<TextView>(R.id.tv_nickname_two), true)
                holder.view.findViewById<TextView>(R.id.tv_nickname_two).text = userList[1].nickname
                holder.view.findViewById<TextView>(R.id.tv_contribution_count_two).text = LiveRoomUserFragment.formatCount(userList[1].totalprice)
                holder.view.findViewById<ImageView>(R.id.iv_rank_two).setOnClickListener(SecondRankClickListener())
            } else {
                ViewUtils.setVisible(holder.view.findViewById<TextView>(R.id.tv_contribution_count_two), false)
                ViewUtils.setVisible(holder.view.findViewById<ImageView>(R.id.iv_rank_two), false)
                ViewUtils.setVisible(holder.view.findViewById<ImageView>(R.id.iv_rank_two_bg), false)
                ViewUtils.setVisible(holder.view.findViewById<TextView>(R.id.tv_nickname_two), false)
            }
            if (userList.size > 2) {
                ImageLoader.displayImage(
                    context, userList[2].headimage120,
                    holder.view.findViewById(R.id.iv_rank_three),
                    R.drawable.icon_head_default
                )
                ViewUtils.setVisible(holder.view.findViewById<TextView>(R.id.tv_contribution_count_three), true)
                ViewUtils.setVisible(holder.view.findViewById<ImageView>(R.id.iv_rank_three), true)
                ViewUtils.setVisible(holder.view.findViewById<ImageView>(R.id.iv_rank_three_bg), true)
                ViewUtils.setVisible(holder.view.findViewById<TextView>(R.id.tv_nickname_three), true)
                holder.view.findViewById<TextView>(R.id.tv_nickname_three).text = userList[2].nickname
                holder.view.findViewById<TextView>(R.id.tv_contribution_count_three).text = LiveRoomUserFragment.formatCount(userList[2].totalprice)
                holder.view.findViewById<ImageView>(R.id.iv_rank_three).setOnClickListener(ThirdRankClickListener())
            } else {
                ViewUtils.setVisible(holder.view.findViewById<TextView>(R.id.tv_contribution_count_three), false)
                ViewUtils.setVisible(holder.view.findViewById<ImageView>(R.id.iv_rank_three), false)
                ViewUtils.setVisible(holder.view.findViewById<ImageView>(R.id.iv_rank_three_bg), false)
                ViewUtils.setVisible(holder.view.findViewById<TextView>(R.id.tv_nickname_three), false)
            }
        } else {
            holder as UserViewHolder
            // Header mode maps the adapter position to a list index past the top three: position 1
            // reads index 3 and position 2 reads index 4.
            val user = if (type == 3) {
                val realPosition = position + 3 - 1
                userList[realPosition].also {
                    // isLast compares the list index with the list end, while the padding rule
                    // itself checks the adapter position.
                    applyLastItemPadding(
                        position,
                        holder.itemView.findViewById<RoundConstraintLayout>(R.id.cl_user_container),
                        realPosition == userList.size - 1
                    )
                }
            } else {
                userList[position].also {
                    applyLastItemPadding(
                        position,
                        holder.itemView.findViewById<RoundConstraintLayout>(R.id.cl_user_container),
                        position == userList.size - 1
                    )
                }
            }
            holder.view.findViewById<TextView>(R.id.tv_nickname).text = user.nickname
            // The layout's iv_avatar may be a plain RoundedImageView or a HeadBoxView. In the
            // first case a new HeadBoxView is built on every bind with scale 1.4 and bound to it;
            // any other view gives null, and the safe calls below then skip the avatar steps.
            var v = holder.view.findViewById<View>(R.id.iv_avatar)
            val hbv = if (v is RoundedImageView) {
                HeadBoxView(context).apply {
                    this.setScale(1.4f)
                    bindHeadView(v)
                }
            } else if (v is HeadBoxView) {
                v
            } else {
                null
            }
            // The mystery nickname always loads with its own placeholder and sets no tag, so it is
            // reloaded on every bind.
            if (TextUtils.equals(user.nickname, "神秘人")) {
                ImageLoader.displayImage(
                    context,
                    user.headimage120,
                    hbv?.getIv_head(),
                    R.drawable.sendgift_mystery_head_icon_new
                )
            } else if (hbv?.getIv_head()?.getTag() != null && hbv.getIv_head()?.getTag() == user.headimage120) {
                // the same avatar is already shown, nothing to reload
            } else {
                // The URL is stored as the image view's tag so that a later bind with the same URL
                // takes the empty branch above. The head frame is applied only on this reload
                // path, and a framed row is marked non-recyclable so RecyclerView does not reuse
                // it for another user.
                ImageLoader.displayAvatar(
                    context,
                    user.headimage120,
                    hbv?.getIv_head(),
                    R.drawable.icon_head_default
                )
                hbv?.getIv_head()?.setTag(user.headimage120)
                if (!TextUtils.isEmpty(user.headframe)) {
                    hbv?.setHeadFrame(user.headframe)
                    holder.setIsRecyclable(false)
                }
            }
            // Mode 1 shows the real-love label only on the anchor's own row (uid equal to
            // anchorId) and hides the rank and contribution labels.
            if (type == 1) {
                if (anchorId == user.uid) {
                    ViewUtils.setVisible(holder.view.findViewById<TextView>(R.id.tv_reallove), true)
                } else {
                    ViewUtils.setVisible(holder.view.findViewById<TextView>(R.id.tv_reallove), false)
                }
                ViewUtils.setVisible(holder.view.findViewById<TextView>(R.id.tv_rank_count), false)
                ViewUtils.setVisible(holder.view.findViewById<TextView>(R.id.tv_contribution_count), false)
                ViewUtils.setVisible(holder.view.findViewById<TextView>(R.id.txt_contribution), false)

                // The account label appears only when formatBeautifulNumber returns text and the
                // user is not the mystery user; otherwise it is hidden so that a recycled row
                // drops an earlier value.
                val beautifulNumber = formatBeautifulNumber(user.accountid)
                if (!beautifulNumber.isNullOrBlank() && !TextUtils.equals(user.nickname, "神秘人")) {
                    ViewUtils.setVisible(holder.view.findViewById<TextView>(R.id.tvBeautifulNumber), true)
                    holder.view.findViewById<TextView>(R.id.tvBeautifulNumber).text = beautifulNumber
                } else {
                    ViewUtils.setVisible(holder.view.findViewById<TextView>(R.id.tvBeautifulNumber), false)
                }
            } else {
                // All modes other than 1 show rank and contribution and hide the mode-1 labels,
                // which resets views that were reused across rows.
                ViewUtils.setVisible(holder.view.findViewById<TextView>(R.id.tv_rank_count), true)
                ViewUtils.setVisible(holder.view.findViewById<TextView>(R.id.tv_contribution_count), true)
                ViewUtils.setVisible(holder.view.findViewById<TextView>(R.id.txt_contribution), true)
                ViewUtils.setVisible(holder.view.findViewById<TextView>(R.id.tv_reallove), false)
                ViewUtils.setVisible(holder.view.findViewById<TextView>(R.id.tvBeautifulNumber), false)
                holder.view.findViewById<TextView>(R.id.tv_contribution_count).text = LiveRoomUserFragment.formatCount(user.totalprice)
                when (type) {
                    0, 2 -> {
                        // Positions 0 to 2 get a 2dp avatar border, a tinted container and a medal
                        // drawable in place of rank text. Other rows reset the border to 0, the
                        // background to white and the drawable to null, so a recycled medal row
                        // does not keep its styling.
                        if (position < 3) {
                            // These casts require getIv_head() to return a RoundedImageView,
                            // because setBorderWidth and setBorderColor exist only on that type.
                            val headView = hbv?.getIv_head() as RoundedImageView
                            headView.setBorderWidth(ViewUtils.dpToPx(context, 2).toFloat())
                            holder.view.findViewById<RoundConstraintLayout>(R.id.cl_user_container).delegate.setBackgroundColors(
                                ContextCompat.getColor(context, R.color.color_ffeaea),
                                ContextCompat.getColor(context, R.color.white)
                            )
                            holder.view.findViewById<TextView>(R.id.tv_rank_count).text = ""
                            // The medal drawable is found by name: position 0 resolves
                            // "ic_contribute_1" and position 2 resolves "ic_contribute_3".
                            holder.view.findViewById<TextView>(R.id.tv_rank_count)
                                .setBackgroundResource(
                                    ViewUtils.getResIdByName(context, "ic_contribute_${position + 1}")
                                )
                        } else {
                            val headView = hbv?.getIv_head() as RoundedImageView
                            headView.setBorderWidth(ViewUtils.dpToPx(context, 0).toFloat())
                            holder.view.findViewById<RoundConstraintLayout>(R.id.cl_user_container).delegate.setBackgroundColors(
                                Color.WHITE,
                                Color.WHITE
                            )
                            // Plain rows are numbered from 1, so position 3 shows "4".
                            holder.view.findViewById<TextView>(R.id.tv_rank_count).text = (position + 1).toString()
                            holder.view.findViewById<TextView>(R.id.tv_rank_count).background = null
                        }
                        // Gold, light blue and orange borders mark first, second and third place;
                        // later rows keep any earlier border colour, but their border width is 0.
                        when (position) {
                            0 -> {
                                val headView = hbv!!.getIv_head() as RoundedImageView
                                headView.setBorderColor(ContextCompat.getColor(context, R.color.color_ffcc00))
                            }
                            1 -> {
                                val headView = hbv!!.getIv_head() as RoundedImageView
                                headView.setBorderColor(ContextCompat.getColor(context, R.color.color_93cfff))
                            }
                            2 -> {
                                val headView = hbv!!.getIv_head() as RoundedImageView
                                headView.setBorderColor(ContextCompat.getColor(context, R.color.color_ffae52))
                            }
                        }
                    }
                    else -> {
                        // In header mode, adapter position 1 holds list index 3, so it shows rank
                        // 4; position + 3 therefore equals the list index + 1.
                        holder.view.findViewById<TextView>(R.id.tv_rank_count).text = (position + 3).toString()
                    }
                }
            }
            // Each badge adds 1 to index, appends two spaces, spans the character at index - 1 and
            // adds 1 again, so index always equals ssb's length. For example, the first badge
            // spans [0,1) and the second spans [2,3), and the unspanned space between them acts as
            // a gap.
            val ssb = SpannableStringBuilder("")
            var index = 0
            val isMysteryMan = TextUtils.equals(user.nickname, "神秘人")
            // The anchor tag appears only on the room anchor's own row, and never for the mystery
            // user.
            if (!isMysteryMan && anchorId == user.uid) {
                index += 1
                ssb.append(SEPARATOR)
                ssb.setSpan(
                    LevelImageSpan(
                        context,
                        BitmapFactory.decodeResource(context.resources, R.drawable.ns_live_chat_anchor_tag)
                    ), index - 1, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                index += 1
            }
            // Any managerLevel above 0 adds the same manager icon.
            if (!isMysteryMan && user.managerLevel > 0) {
                index += 1
                ssb.append(SEPARATOR)
                ssb.setSpan(
                    LevelImageSpan(
                        context,
                        BitmapFactory.decodeResource(context.resources, R.drawable.ns_live_audience_user_manager)
                    ), index - 1, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                index += 1
            }
            // The mystery user gets only this icon from the identity badges; every other badge
            // block is skipped for that user.
            if (isMysteryMan) {
                index += 1
                ssb.append(SEPARATOR)
                ssb.setSpan(
                    LevelImageSpan(
                        context,
                        BitmapFactory.decodeResource(context.resources, R.drawable.mystery_level_icon)
                    ), index - 1, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                index += 1
            }
            // getGuardBadgeRes returns -1 when there is no badge for the guardId and level pair;
            // it is called again below to fetch the resource that passed this check.
            if (!isMysteryMan
                && user.guardLevel > 0
                && RoomNavigator.getGuardBadgeRes(
                    user.guardId.toLong(),
                    user.guardLevel
                ) != -1
            ) {
                index += 1
                ssb.append(SEPARATOR)
                ssb.setSpan(
                    LevelImageSpan(
                        context,
                        BitmapFactory.decodeResource(
                            context.resources,
                            RoomNavigator.getGuardBadgeRes(
                                user.guardId.toLong(),
                                user.guardLevel
                            )
                        )
                    ), index - 1, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                index += 1
            }
            // Only VIP levels 1 to 4 draw a badge; the else branch is reached only for level 4.
            if (!isMysteryMan && user.viplevel in 1..4) {
                index += 1
                ssb.append(SEPARATOR)
                ssb.setSpan(
                    LevelImageSpan(
                        context,
                        BitmapFactory.decodeResource(
                            context.resources, when (user.viplevel) {
                                1 -> R.drawable.ns_live_audience_vip_one
                                2 -> R.drawable.ns_live_audience_vip_two
                                3 -> R.drawable.ns_live_audience_vip_three
                                else -> R.drawable.ns_live_audience_vip_four
                            }
                        )
                    ), index - 1, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                index += 1
            }
            // The nickname colour is set on every bind, pink for VIP 4 and dark grey otherwise, so
            // a recycled row never keeps the other colour.
            when (user.viplevel) {
                4 -> {
                    holder.view.findViewById<TextView>(R.id.tv_nickname).setTextColor(ContextCompat.getColor(context, R.color.color_ff567b))
                }
                else -> {
                    holder.view.findViewById<TextView>(R.id.tv_nickname).setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                }
            }
            // Users with is_anchor equal to 1 show a credit-level badge, and all other users show
            // a wealth badge bitmap built from wealthlevel and their uid.
            if (!isMysteryMan) {
                index += 1
                ssb.append(SEPARATOR)
                ssb.setSpan(
                    if (user.is_anchor == 1) {
                        LevelImageSpan(
                            context,
                            BitmapFactory.decodeResource(context.resources, RoomNavigator.getCreditLevelRes(user.creditlevel))
                        )
                    } else {
                        RoomNavigator.getWealthBadgeBitmap(context, user.wealthlevel, user.uid.toString())?.let {
                            LevelImageSpan(
                                context,
                                it
                            )
                        }
                    },
                    index - 1,
                    index,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                index += 1
            }
            if (!isMysteryMan) {
                // The dan badge requires nonzero dan and grade values and a resource other than
                // -1.
                val danRes = RoomNavigator.getDanBadgeRes(user.dan, user.grade, user.gradeStar)
                if (user.dan != 0 && user.grade != 0 && danRes != -1) {
                    index += 1
                    ssb.append(SEPARATOR)
                    ssb.setSpan(
                        LevelImageSpan(
                            context,
                            BitmapFactory.decodeResource(context.resources, danRes)
                        ), index - 1, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    index += 1
                }
            }
            ssb.trim()
            // The badge spans render only because ssb is assigned as the TextView's text.
            holder.view.findViewById<TextView>(R.id.tv_badge_container).text = ssb
            // The true-love badge shows for any loveLevel above 0 and is hidden otherwise, so
            // recycled rows do not carry it over.
            if (user.loveLevel > 0) {
                ViewUtils.setVisible(holder.view.findViewById<TrueLoveFansBadgeLayout>(R.id.true_love_fans_badge_rank), true)
                val badgeRes = RoomNavigator.getLoveBadgeRes(user.loveLevel, 1, false, user.loveTagStyle)
                holder.view.findViewById<TrueLoveFansBadgeLayout>(R.id.true_love_fans_badge_rank).setBadge(user.loveLevel, user.loveTitle,badgeRes)
            } else {
                ViewUtils.setVisible(holder.view.findViewById<TrueLoveFansBadgeLayout>(R.id.true_love_fans_badge_rank), false)
            }
            // Tapping the real-love label only dismisses; it does not report a user.
            holder.view.findViewById<TextView>(R.id.tv_reallove).setOnClickListener(RealLoveClickListener())
            // The listener captures the bound user, so a tap reports the user shown in the row
            // even if userList changes later.
            holder.view.setOnClickListener(UserItemClickListener(user))
        }
    }
    /**
     * Returns null for null, blank or over-seven-character ids, and otherwise prefixes the id:
     * "1234567" is formatted, while "12345678" yields null.
     */
    fun formatBeautifulNumber(accountId: String?): String? {
        if (accountId.isNullOrBlank() || accountId.length !in 1..7) return null
        return "靓号$accountId"
    }

    /**
     * 处理列表底部间距
     **/
    fun applyLastItemPadding(position: Int, lastView: View, isLast: Boolean) {
        // Only a last row at adapter position 3 or beyond gets 80dp bottom padding. Every other
        // row is set back to 0, which clears padding left on a recycled view; a list of three or
        // fewer rows never gets the extra space.
        lastView.setPadding(
            0,
            0,
            0,
            if (position > 2 && isLast) ViewUtils.dpToPx(context, 80) else 0
        )
    }

    /**
     * Inflates the podium layout for TYPE_HEAD and the user-row layout for every other view type,
     * attaching neither to the parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_HEAD) {
            HeaderViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.item_liveroom_user_rank_head, parent, false
                )
            )
        } else {
            UserViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.item_liveroom_user, parent, false
                )
            )
        }
    }

    /**
     * Checks the list size at tap time, because userList can shrink after the header was bound.
     */
    private inner class FirstRankClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            if (userList.isNotEmpty()) {
                onUserClick?.invoke(userList[0])
                onDismissCallback?.invoke()
            }
        }
    }

    /**
     * Same as the first-place listener, but needs at least two users and reports index 1.
     */
    private inner class SecondRankClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            if (userList.size > 1) {
                onUserClick?.invoke(userList[1])
                onDismissCallback?.invoke()
            }
        }
    }

    /**
     * Same as the first-place listener, but needs at least three users and reports index 2.
     */
    private inner class ThirdRankClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            if (userList.size > 2) {
                onUserClick?.invoke(userList[2])
                onDismissCallback?.invoke()
            }
        }
    }

    /**
     * Attached to the real-love label on every user row; it only closes, with no user callback.
     */
    private inner class RealLoveClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            onDismissCallback?.invoke()
        }
    }

    /**
     * Holds the user captured at bind time rather than a position, so the report does not depend
     * on later list order.
     */
    private inner class UserItemClickListener(
        private val user: UserBase
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            onUserClick?.invoke(user)
            onDismissCallback?.invoke()
        }
    }

    /**
     * Both holders only keep the inflated root; every bind looks child views up through
     * findViewById.
     */
    class HeaderViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    class UserViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
