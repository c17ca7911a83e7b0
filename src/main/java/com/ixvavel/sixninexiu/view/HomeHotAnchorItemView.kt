/*
 * Binds one anchor entry into an inflated item layout: viewer count and suffix, truncated name, a
 * sub label, a main room tag or one of two dedicated badges, and a cover image. bindAnchor is the
 * entry point. It calls bindInfo, which hides the view for a null anchor or else sets a click
 * listener and calls setAnchorInfo, and then it sets horizontal padding from the position's
 * parity. Because the view can be rebound, branches set the visibility of competing views
 * explicitly, and the cover height and last poster URL are cached in iconHeight and the icon's tag
 * to skip repeated work.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.common.util.HomeHotHelper
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.RoomNavigator
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.ixvavel.sixninexiu.view.ViewUtils.dpToPx
import com.ixvavel.sixninexiu.view.ViewUtils.setVisible

/**
 * 首页热播主播 item
 */
class HomeHotAnchorItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Starts at -10, so unless the icon's layout height is already -10, the first bind computes
     * and applies the cover height.
     */
    private var iconHeight = -10

    init {
        LayoutInflater.from(context).inflate(R.layout.item_hot, this)
    }

    fun bindAnchor(anchor: AnchorInfo?, position: Int, onClick: ((AnchorInfo) -> Unit)? = null) {
        bindInfo(anchor, onClick)
        // Even positions get 6dp on the left and 2.5dp on the right, and odd positions the mirror;
        // for position 3 the padding is 2.5dp left and 6dp right.
        if (position % 2 == 0) {
            setPadding(
                dpToPx(context, 6f), 0,
                dpToPx(context, 2.5f), 0
            )
        } else {
            setPadding(
                dpToPx(context, 2.5f), 0,
                dpToPx(context, 6f), 0
            )
        }
    }

    private fun bindInfo(anchor: AnchorInfo?, onClick: ((AnchorInfo) -> Unit)?) {
        if (anchor == null) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        // A new listener is built on each bind so it carries the anchor currently shown.
        setOnClickListener(AnchorClickListener(onClick, anchor))
        setAnchorInfo(anchor)
    }

    @SuppressLint("SetTextI18n")
    private fun setAnchorInfo(anchor: AnchorInfo) {
        // formatCount returns a destructurable result; a null unit leaves the suffix as just the
        // fixed text, and a null typeface keeps the current one.
        val (typeface, countText, unit) = HomeHotHelper.formatCount(
            context, anchor.status, anchor.usercount, anchor.fanscount
        )
        typeface?.let { findViewById<TextView>(R.id.anchor_count).typeface = it }
        findViewById<TextView>(R.id.anchor_count).text = countText
        findViewById<TextView>(R.id.tvAnchorSuffix).text =
            "${unit ?: ""}人观看"

        findViewById<TextView>(R.id.anchor_name).text =
            HomeHotHelper.truncateName(anchor.nickname)

        // 校园标签
        val subTag = anchor.subTag
        if (subTag != null) {
            val name = subTag.name
            val tagImg = subTag.tagImg
            // The image takes priority over the text name, and only one of the two sub label views
            // is shown.
            if (!tagImg.isNullOrBlank()) {
                setVisible(findViewById(R.id.iv_left_sublabels), true)
                setVisible(findViewById(R.id.tv_school_name), false)
                ImageLoader.loadImage(context, tagImg, findViewById(R.id.iv_left_sublabels))
            } else if (!name.isNullOrBlank()) {
                setVisible(findViewById(R.id.iv_left_sublabels), false)
                setVisible(findViewById(R.id.tv_school_name), true)
                findViewById<TextView>(R.id.tv_school_name).text = name
            }
        } else {
            setVisible(findViewById(R.id.iv_left_sublabels), false)
            setVisible(findViewById(R.id.tv_school_name), false)
        }

        // uid 为 666、999 时显示专属标签
        if (anchor.uid == "666" || anchor.uid == "999") {
            setVisible(findViewById(R.id.recommend_anthor_leftTag), true)
            // These badges hide the main tag views, so a badge and a main tag never show together.
            findViewById<TextView>(R.id.recommend_anthor_leftTag).setBackgroundResource(
                if (anchor.uid == "666") R.drawable.fragment_live_666_icon
                else R.drawable.fragment_live_999_icon
            )
            setVisible(findViewById(R.id.iv_room_Tag), false)
            setVisible(findViewById(R.id.tv_left_name), false)
        } else {
            setVisible(findViewById(R.id.recommend_anthor_leftTag), false)
            val mainTag = anchor.mainTag
            if (mainTag != null) {
                val name = mainTag.name
                val tagImg = mainTag.tagImg
                // Any running view animation from an earlier bind is cleared before the tag is
                // rebound.
                findViewById<ImageView>(R.id.iv_room_Tag).clearAnimation()
                when {
                    !tagImg.isNullOrBlank() -> {
                        setVisible(findViewById(R.id.iv_room_Tag), true)
                        setVisible(findViewById(R.id.tv_left_name), false)
                        // For tagId 2 the image is cleared and an animated background is started
                        // instead of loading tagImg; other ids clear the background so an
                        // animation left on a reused view does not show behind the loaded image.
                        if (anchor.tagId == 2) {
                            findViewById<ImageView>(R.id.iv_room_Tag).setImageDrawable(null)
                            findViewById<ImageView>(R.id.iv_room_Tag).setBackgroundResource(R.drawable.animation_week_star)
                            val anim = findViewById<ImageView>(R.id.iv_room_Tag)
                                .background as? AnimationDrawable
                            anim?.start()
                        } else {
                            findViewById<ImageView>(R.id.iv_room_Tag).background = null
                            ImageLoader.loadImage(context, tagImg, findViewById(R.id.iv_room_Tag))
                        }
                    }
                    !name.isNullOrBlank() -> {
                        findViewById<RoundTextView>(R.id.tv_left_name).text = name
                        // Color.parseColor throws IllegalArgumentException when the colour string
                        // is not in a recognised format.
                        findViewById<RoundTextView>(R.id.tv_left_name).delegate.setSolidColor(
                            Color.parseColor(mainTag.color)
                        )
                        setVisible(findViewById(R.id.iv_room_Tag), false)
                        setVisible(findViewById(R.id.tv_left_name), true)
                    }
                    else -> {
                        setVisible(findViewById(R.id.iv_room_Tag), false)
                        setVisible(findViewById(R.id.tv_left_name), false)
                    }
                }
            } else {
                setVisible(findViewById(R.id.iv_room_Tag), false)
                setVisible(findViewById(R.id.tv_left_name), false)
            }
        }

        // 封面图
        val icon = findViewById<ImageView>(R.id.icon)
        val params = icon.layoutParams
        // After the first bind params.height equals iconHeight, so RoomNavigator.getIconHeight is
        // called again only if something else changes the icon's height.
        if (params.height != iconHeight) {
            iconHeight = RoomNavigator.getIconHeight(context)
            params.height = iconHeight
            findViewById<ImageView>(R.id.icon).layoutParams = params
        }
        // The tag holds the last poster URL loaded here, and the image reloads only when the URL
        // differs; a null poster reloads every time, since the tag then stays null.
        if (findViewById<ImageView>(R.id.icon).tag == null
            || findViewById<ImageView>(R.id.icon).tag != anchor.phonehallposter
        ) {
            ImageLoader.loadWithPlaceholder(
                context, anchor.phonehallposter,
                findViewById(R.id.icon), R.drawable.anthor_moren_item
            )
            findViewById<ImageView>(R.id.icon).tag = anchor.phonehallposter
        }
    }
}
