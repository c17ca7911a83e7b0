/*
 * Binds dress-up goods into a three-column grid of cards. On each bind the adapter sizes the card,
 * fills in the name, badge and deadline, and starts the cover-background load. A `tabId` branch
 * then decides how the preview is built: a frame with the user's avatar, a plain image, chat
 * bubbles, a nameplate card, or an SVGA frame. The holder remembers its Glide cover and bubble
 * targets, and each bind clears them before starting new loads, so a late load for a recycled row
 * cannot paint over this row. Clicks report the goods and their position through
 * `onItemClickListener`. For tab 1, the frame animation restarts when a view is attached.
 */
package com.ixvavel.sixninexiu.adapter.dressup

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.DressUpGoods
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.ImageLoaderManager
import com.ixvavel.sixninexiu.common.util.SvgaLoader
import com.ixvavel.sixninexiu.view.ViewUtils
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.opensource.svgaplayer.SVGAImageView

/**
 * `tabId` is fixed for the adapter's whole life and chooses the branch in `onBindViewHolder` and
 * in `onViewAttachedToWindow`. `dressUpList` is read by position.
 */
class DressUpAdapter(
    val context: Context,
    val tabId: Int,
    val dressUpList: List<DressUpGoods>
) : RecyclerView.Adapter<DressUpAdapter.ViewHolder>() {

    /**
     * Called with the goods and the position captured at bind time. While it is null, clicks do
     * nothing.
     */
    var onItemClickListener: ((DressUpGoods, Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return dressUpList.size
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // 动态设置宽度为总宽度的1/3
        val cardView = holder.view.findViewById<CardView>(R.id.cl_dressup_container)
        val layoutParams = cardView.layoutParams
        // Takes 44dp from the screen width and splits the rest into thirds. For example, on a
        // 1080px screen at density 3, 44dp is 132px, so each card is (1080 − 132) / 3 = 316px
        // wide.
        layoutParams.width = (AppGlobals.getScreenWidth(context) - ViewUtils.dpToPx(context, 44)) / 3

        val viewCard = holder.view.findViewById<TextView>(R.id.tv_bubble_content)
        viewCard.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)

        val dressUpGoods = dressUpList[position]
        // 物品名称
        holder.view.findViewById<TextView>(R.id.tv_dressup_name).text = dressUpGoods.name
        // 标签状态
        ViewUtils.setVisible(
            holder.view.findViewById<RoundTextView>(R.id.tv_dressup_state),
            !TextUtils.isEmpty(dressUpGoods.labelstr)
        )
        holder.view.findViewById<RoundTextView>(R.id.tv_dressup_state).text =
            dressUpGoods.labelstr
        // 外观背景
        holder.coverTarget?.let { Glide.with(context).clear(it) }
        holder.coverTarget = null
        if (!TextUtils.isEmpty(dressUpGoods.background)) {
            holder.coverTarget = Glide.with(context).load(dressUpGoods.background)
                .into(CoverBackgroundTarget(holder))
        } else {
            // With no background URL, a flat colour is set, so a recycled view never keeps the
            // previous item's cover.
            holder.view.findViewById<ConstraintLayout>(R.id.cl_dressup_cover)
                .setBackgroundColor(ContextCompat.getColor(context, R.color.color_e9eaeb))
        }
        // 使用中
        if (dressUpGoods.isactive == 1) {
            val viewState = holder.view.findViewById<RoundTextView>(R.id.tv_dressup_state)
            viewState.delegate.setBackgroundColors(
                ContextCompat.getColor(context, R.color.color_ff97ae),
                ContextCompat.getColor(context, R.color.color_ff567b)
            )
            viewState.text = "穿戴中"
            ViewUtils.setVisible(holder.view.findViewById<RoundTextView>(R.id.tv_dressup_state), true)
        } else {
            ViewUtils.setVisible(holder.view.findViewById<RoundTextView>(R.id.tv_dressup_state), false)
        }

        // The price view is always shown, because every item displays its deadline.
        ViewUtils.setVisible(holder.view.findViewById<TextView>(R.id.tv_dressup_price), true)
        // 截止期限
        if (dressUpGoods.is_fast_expiration == 1) {
            holder.view.findViewById<TextView>(R.id.tv_dressup_price)
                .setTextColor(ContextCompat.getColor(context, R.color.color_fd638a))
            holder.view.findViewById<TextView>(R.id.tv_dressup_price).text =
                "即将到期  ${dressUpGoods.deadLine}"
        } else {
            holder.view.findViewById<TextView>(R.id.tv_dressup_price)
                .setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            holder.view.findViewById<TextView>(R.id.tv_dressup_price).text =
                dressUpGoods.deadLine
        }

        // Tabs 3 and `else` share the same image logic. Tab 4 hands off to `loadChatBubbles`. Tabs
        // 1, 5 and 6 also load the current user's avatar, but only when someone is logged in.
        when (tabId) {
            1 -> {
                // The cover is made 52dp square so the avatar fits inside the SVGA frame loaded
                // next.
                holder.view.findViewById<ImageView>(R.id.iv_dressup_cover).layoutParams.width =
                    ViewUtils.dpToPx(context, 52)
                holder.view.findViewById<ImageView>(R.id.iv_dressup_cover).layoutParams.height =
                    ViewUtils.dpToPx(context, 52)
                // 加载框和自己的头像
                SvgaLoader.getInstance().load(
                    holder.view.findViewById<SVGAImageView>(R.id.svga_dressup_frame),
                    dressUpGoods.frame_id
                )
                val user = AppGlobals.currentUser
                if (user != null) {
                    ImageLoader.loadCircle(
                        context,
                        user.avatarUrl120,
                        holder.view.findViewById<ImageView>(R.id.iv_dressup_cover)
                    )
                }
            }
            3 -> {
                holder.view.findViewById<ImageView>(R.id.iv_dressup_cover).layoutParams.width =
                    ViewUtils.dpToPx(context, 74)
                // `imgurl` is used first, and `url` only when `imgurl` is null or empty. The
                // default gift icon is passed as the fallback image.
                ImageLoader.load(context, if (TextUtils.isEmpty(dressUpGoods.imgurl)) dressUpGoods.url else dressUpGoods.imgurl, holder.view.findViewById<ImageView>(R.id.iv_dressup_cover), R.drawable.icon_gift_default);
            }
            4 -> { // 聊天气泡
                // 隐藏昵称，显示气泡
                ViewUtils.setVisible(holder.view.findViewById<TextView>(R.id.tv_nickname), false)
                // The nickname is hidden and the bubble layout is shown before the bubble images
                // are loaded into it.
                ViewUtils.setVisible(holder.view.findViewById<View>(R.id.layout_bubble), true)
                loadChatBubbles(dressUpGoods, holder)
            }
            5 -> { // 用户信息卡
                // The info card uses a 95dp-wide nameplate image under a 54dp square frame. The
                // 12dp top margin pushes the nameplate below the frame.
                holder.view.findViewById<ImageView>(R.id.iv_dressup_cover).layoutParams.width =
                    ViewUtils.dpToPx(context, 95)
                holder.view.findViewById<SVGAImageView>(R.id.svga_dressup_frame).layoutParams.width =
                    ViewUtils.dpToPx(context, 54)
                holder.view.findViewById<SVGAImageView>(R.id.svga_dressup_frame).layoutParams.height =
                    ViewUtils.dpToPx(context, 54)
                val lp =
                    holder.view.findViewById<ImageView>(R.id.iv_dressup_cover).layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = ViewUtils.dpToPx(context, 12)

                val user = AppGlobals.currentUser
                // 本人头像
                if (user != null) {
                    ImageLoader.loadCircle(
                        context,
                        user.avatarUrl120,
                        holder.view.findViewById<ImageView>(R.id.iv_dressup_infocard_circle)
                    )
                }
                // The frame and the nameplate image come from two separate URLs on the goods.
                ImageLoader.loadUrl(
                    context,
                    dressUpGoods.nameplate_frame,
                    holder.view.findViewById<SVGAImageView>(R.id.svga_dressup_frame)
                )
                ImageLoader.loadUrl(
                    context,
                    dressUpGoods.nameplate_img,
                    holder.view.findViewById<ImageView>(R.id.iv_dressup_cover)
                )
            }
            6 -> {
                holder.view.findViewById<SVGAImageView>(R.id.svga_dressup_frame).layoutParams.width =
                    ViewUtils.dpToPx(context, 60)
                holder.view.findViewById<SVGAImageView>(R.id.svga_dressup_frame).layoutParams.height =
                    ViewUtils.dpToPx(context, 60)

                // This is the only tab that loads its frame through ImageLoaderManager, using
                // `imgurl` as the source.
                ImageLoaderManager.instance.with(context)
                    .load(holder.view.findViewById<SVGAImageView>(R.id.svga_dressup_frame), dressUpGoods.imgurl);

                val user = AppGlobals.currentUser
                // 本人头像
                if (user != null) {
                    ImageLoader.loadCircle(
                        context,
                        user.avatarUrl120,
                        holder.view.findViewById<ImageView>(R.id.iv_dressup_infocard_circle)
                    )
                }
            }
            else -> {
                holder.view.findViewById<ImageView>(R.id.iv_dressup_cover).layoutParams.width =
                    ViewUtils.dpToPx(context, 74)
                ImageLoader.load(context, if (TextUtils.isEmpty(dressUpGoods.imgurl)) dressUpGoods.url else dressUpGoods.imgurl, holder.view.findViewById<ImageView>(R.id.iv_dressup_cover), R.drawable.icon_gift_default);
            }
        }
        // Only the last row, whether full or partial, gets a 12dp bottom margin. Example: with 7
        // items, `remain` is 1, so only position 6 qualifies. With 6 items, `remain` is 0, so
        // positions 3 to 5 qualify. Every other position is reset to 0, because views are
        // recycled.
        val remain = itemCount % 3
        if (position >= if (remain == 0) itemCount - 3 else itemCount - remain) {
            val layoutParams = holder.view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = ViewUtils.dpToPx(context, 12)
        } else {
            val layoutParams = holder.view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = 0
        }

        // The listener captures this bind's goods and position. It is looked up when the click
        // happens, so a listener set after binding still receives clicks.
        holder.view.setOnClickListener {
            if (onItemClickListener != null) onItemClickListener!!.invoke(
                dressUpGoods,
                position
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dress_up, parent, false))
    }

    /* 加载聊天气泡 */
    private fun loadChatBubbles(dressUpGoods: DressUpGoods, holder: ViewHolder) {
        // Each path in `chat_path` maps by index to the child at the same index in
        // `cl_bubble_container`. The layout's child order must therefore match the order of the
        // paths.
        val bubblePaths = dressUpGoods.chat_path
        // Only the slot-0 load is tracked, so only that load is cancelled here before a rebind.
        holder.bubbleTarget?.let { Glide.with(context).clear(it) }
        holder.bubbleTarget = null
        // With fewer than 5 paths, the method returns before touching any slot, so the slots keep
        // whatever images they were given earlier.
        if (bubblePaths == null || bubblePaths.size < 5) return

        // 遍历气泡框，按布局内的控件顺序依次获取图片src
        for ((index, path) in bubblePaths.withIndex()) {
            // 设置图片到气泡框
            if (!TextUtils.isEmpty(path)) {
                // Slots whose child is not an ImageView are skipped when their path is non-empty.
                val selectView = holder.view.findViewById<ConstraintLayout>(R.id.cl_bubble_container).getChildAt(index)
                if (selectView is ImageView) {
                    // Slots 1 and up load straight into their ImageView. `SIZE_ORIGINAL` keeps
                    // Glide from downscaling the pieces to the view's current size. Slot 0 loads
                    // as a raw file through BubbleImageTarget, so a nine-patch can be detected and
                    // the slot resized.
                    if (index != 0) {
                        Glide.with(context).load(path)
                            .override(SIZE_ORIGINAL, SIZE_ORIGINAL)
                            .into(holder.view.findViewById<ConstraintLayout>(R.id.cl_bubble_container).getChildAt(index) as ImageView)
                    } else {
                        // 处理第一个气泡框的动态宽度
                        holder.bubbleTarget = Glide.with(context)
                            .asFile()
                            .load(path)
                            .into(BubbleImageTarget(index, this, holder))
                    }
                }
            } else {
                // 清空图片
                val selectView = holder.view.findViewById<ConstraintLayout>(R.id.cl_bubble_container).getChildAt(index)
                (selectView as ImageView).setImageDrawable(null)
            }
        }
    }

    /**
     * For the frame tab, the SVGA animation is restarted when a view comes back on screen. This
     * happens only when a drawable has already been set on the frame.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (tabId == 1) {
            val svgaImageView = holder.view.findViewById<SVGAImageView>(R.id.svga_dressup_frame)
            if (svgaImageView.drawable != null) {
                holder.view.findViewById<SVGAImageView>(R.id.svga_dressup_frame).startAnimation()
            }
        }
    }

    /**
     * Holds the inflated item view, which every bind searches with `findViewById`.
     */
    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * These are the Glide targets from the last bind. They are kept only so the next bind can
         * clear them.
         */
        var coverTarget: Target<*>? = null
        var bubbleTarget: Target<*>? = null
    }
}
