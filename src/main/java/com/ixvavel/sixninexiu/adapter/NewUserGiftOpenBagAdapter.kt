/*
 * Shows the gifts of an opened new-user bag as images sized from the screen width. Each bind
 * attaches a GiftBagClickListener that carries the adapter, holder and bean, then loads the bean's
 * url into the holder's image; convert does not call onItemClick itself.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.NewUserGiftOpenDataBean
import com.ixvavel.sixninexiu.common.util.ImageLoader

/**
 * 打开新人礼包界面显示item的适配器
 *
 */
class NewUserGiftOpenBagAdapter(
    data: List<NewUserGiftOpenDataBean>,
    val onItemClick: (
    View, String, Int
) -> Unit
) :
    BaseQuickAdapter<NewUserGiftOpenDataBean, NewUserGiftOpenBagAdapter.NewUserGiftOpenBagHolder>(
        R.layout.item_user_open_bag,
        data
    ) {
    override fun convert(holder: NewUserGiftOpenBagHolder?, bean: NewUserGiftOpenDataBean?) {
        if (holder != null && bean != null) {
            holder.itemView.setOnClickListener(GiftBagClickListener(this, holder, bean))

            ImageLoader.loadImage(holder.itemView.context, bean.url, holder.imageView)
        }
    }

    /**
     * Size is fixed once, when each holder is created, not on every bind; the holder is inner, so
     * it keeps a reference to the adapter.
     */
    inner class NewUserGiftOpenBagHolder(view: View) : BaseViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.constraintContainer)

        init {
            val outMetrics = view.context.resources.displayMetrics
            val width = outMetrics.widthPixels
            val l = imageView.layoutParams

            // Width is 16.8% of the screen width and height is 1.1587 times that; on a 1080px
            // screen this gives 181px by 209px.
            l.width = (width * 0.168).toInt()
            l.height = (l.width * 1.1587).toInt()

            imageView.layoutParams = l
        }
    }
}
