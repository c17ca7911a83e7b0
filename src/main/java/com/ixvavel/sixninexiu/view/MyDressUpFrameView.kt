package com.ixvavel.sixninexiu.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixvavel.sixninexiu.bean.DressUpGoods
import com.ixvavel.sixninexiu.bean.DressUpTab
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.gift.LiveRoomGiftView

/**
 * The preview on top of MyDressUpFragment: the good of the chosen tab (its picture and name, and
 * whether it is out of date). The tab's animation view is cleared for each new good.
 */
class MyDressUpFrameView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val image = ImageView(context)
    private val name = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val size = ViewUtils.dp2px(context, 80)
        addView(image, LayoutParams(size, size))
        name.setTextColor(Color.parseColor("#333333"))
        addView(name, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun bind(tab: DressUpTab, goods: DressUpGoods?, giftView: LiveRoomGiftView, isOutOfDate: Boolean) {
        giftView.clear()
        if (goods == null) {
            image.setImageDrawable(null)
            name.text = "暂无${tab.name ?: ""}"
            return
        }
        ImageLoader.load(context, if (TextUtils.isEmpty(goods.imgurl)) goods.url else goods.imgurl, image)
        name.text = if (isOutOfDate) "${goods.name}（即将到期）" else goods.name
    }
}
