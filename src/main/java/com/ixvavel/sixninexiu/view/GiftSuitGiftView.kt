/*
 * Shows a suit gift as an image and, for two particular gift ids, also sets a label, a hint line,
 * a background colour and an accent colour. The layout is inflated once in init. Each call to
 * setSuitGiftVGift then fills the inflated child views, and a null gift only hides the view.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.GiftInfo
import com.ixvavel.sixninexiu.common.util.ChatGiftVersionCache
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout

class GiftSuitGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_suit_gift, this)
    }

    /**
     * 设置套装礼物
     * @param giftInfo 套装礼物
     */
    fun setSuitGiftVGift(giftInfo: GiftInfo?) {
        if (giftInfo != null) {
            visibility = View.VISIBLE
            // The gift id as a string is the cache key, and its cached version is appended as the
            // v query parameter, so a changed version gives a different image URL; for gid 5 and
            // version "3" the URL ends in mgift5.png?v=3.
            val key = giftInfo.gid.toString()
            val version: String = ChatGiftVersionCache.getInstance().getVersion(key)
            val mGiftUrl = "https://img.gifts.example/resource/mobile/image/gift/mgift" +
                    giftInfo.gid + ".png?v=" + version
            // The placeholder drawable stands in the image view while the gift image loads.
            ImageLoader.loadWithPlaceholder(context, mGiftUrl, findViewById(R.id.iv_suit_gift), R.drawable.icon_gift_default)
            // Only these two ids touch the texts and colours; any other id updates just the image
            // and leaves the labels and colours as an earlier call set them.
            if (giftInfo.gid == 2000724) {
                findViewById<TextView>(R.id.tv_suit_gift).text = "豪华套装"
                // The hint view is looked up as nullable and written through a safe call, so a
                // layout without it is skipped here instead of failing.
                findViewById<TextView?>(R.id.tv_suit_gift_remind)?.text = "内含10种超豪华礼物，"
                findViewById<RoundConstraintLayout>(R.id.suit_gift_bg).delegate.setSolidColor(
                    ContextCompat.getColor(context, R.color.color_b3844800)
                )
                findViewById<TextView>(R.id.tv_suit_gift_remind_color).setTextColor(
                    ContextCompat.getColor(context, R.color.color_ffc744)
                )
            } else if (giftInfo.gid == 2000725) {
                findViewById<TextView>(R.id.tv_suit_gift).text = "恋爱套装"
                findViewById<RoundConstraintLayout>(R.id.suit_gift_bg).delegate.setSolidColor(
                    ContextCompat.getColor(context, R.color.color_b37f001a)
                )
                findViewById<TextView?>(R.id.tv_suit_gift_remind)?.text = "内含5种超浪漫礼物，"
                findViewById<TextView>(R.id.tv_suit_gift_remind_color).setTextColor(
                    ContextCompat.getColor(context, R.color.color_ffaec3)
                )
            }
        } else {
            // INVISIBLE rather than GONE keeps the view's space in the parent layout.
            visibility = View.INVISIBLE
        }
    }
}
