/*
 * Binds each new-user gift result bean into a row whose header depends on whether a RoomInfo was
 * supplied: with one, the row is 46dp tall and shows the host's avatar and nickname over two
 * lines; without one, it is 34dp tall with a single line. When the bean holds at least five gifts,
 * the first five fill five fixed slots, and each slot gets its own listener class built from this
 * adapter, the bean and the holder. convert itself never calls itemClickListener.
 */
package com.ixvavel.sixninexiu.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.NewUserGiftResultDataBean
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.NewUserGiftView
import com.ixvavel.sixninexiu.view.ViewUtils

class NewUserGiftAdapter(
    context: Context,
    data: MutableList<NewUserGiftResultDataBean>,
    val roomInfo: RoomInfo?,
    val itemClickListener: ((View, String, Int) -> Unit)? = null
) :
    BaseQuickAdapter<NewUserGiftResultDataBean, BaseViewHolder>(R.layout.adapter_new_user_gift_item, data) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder?, bean: NewUserGiftResultDataBean?) {
        // The library passes nullable arguments; if either is null, the row is left as it was.
        if (holder == null || bean == null) return
        val constraintCenter = holder.getView<ConstraintLayout>(R.id.constraintCenter)
        ViewUtils.setVisible(constraintCenter, true)
        val tvContent = holder.getView<TextView>(R.id.tvContent)
        val tvSingleContent = holder.getView<TextView>(R.id.tvSingleContent)
        // This params object is edited in place in both branches below and is not set back on the
        // view.
        val layoutParams = constraintCenter.layoutParams
        // Both branches set the height and choose which one of the two text views shows, so a
        // reused row never keeps the other case's layout.
        if (roomInfo != null) {
            layoutParams.height = ViewUtils.dp2px(holder.itemView.context, 46)
            ImageLoader.loadImage(holder.itemView.context, roomInfo.headimage, holder.getView(R.id.ivCircleHead))
            tvContent.text = "${ViewUtils.ellipsize(roomInfo.nickname, 4)}助力首充礼包~\nVIP、座驾等超值道具等你拿"
            ViewUtils.setVisible(tvContent, true)
            ViewUtils.setVisible(tvSingleContent, false)
        } else {
            tvSingleContent.text = "VIP、座驾等超值道具等你拿"
            layoutParams.height = ViewUtils.dp2px(holder.itemView.context, 34)
            ViewUtils.setVisible(tvContent, false)
            ViewUtils.setVisible(tvSingleContent, true)
        }

        // A missing list counts as size 0. Rows with fewer than five gifts leave every slot and
        // listener as it was, and items after index 4 are never shown.
        if ((bean.list?.size ?: 0) >= 5) {
            holder.getView<NewUserGiftView>(R.id.ivTopOne).setGift(bean.list?.get(0)?.url, bean.list?.get(0)?.name)
            holder.getView<NewUserGiftView>(R.id.ivTopTwo).setGift(bean.list?.get(1)?.url, bean.list?.get(1)?.name)
            holder.getView<NewUserGiftView>(R.id.ivBotOne).setGift(bean.list?.get(2)?.url, bean.list?.get(2)?.name)
            holder.getView<NewUserGiftView>(R.id.ivBotTwo).setGift(bean.list?.get(3)?.url, bean.list?.get(3)?.name)
            holder.getView<NewUserGiftView>(R.id.ivBotThree).setGift(bean.list?.get(4)?.url, bean.list?.get(4)?.name)

            // Every listener gets the same adapter, bean and holder; only its class differs from
            // slot to slot.
            holder.getView<NewUserGiftView>(R.id.ivTopOne).setOnClickListener(FirstGiftClickListener(this, bean, holder))

            holder.getView<NewUserGiftView>(R.id.ivTopTwo)
                .setOnClickListener(SecondGiftClickListener(this, bean, holder))

            holder.getView<NewUserGiftView>(R.id.ivBotOne).setOnClickListener(ThirdGiftClickListener(this, bean, holder))

            holder.getView<NewUserGiftView>(R.id.ivBotTwo).setOnClickListener(FourthGiftClickListener(this, bean, holder))

            holder.getView<NewUserGiftView>(R.id.ivBotThree).setOnClickListener(FifthGiftClickListener(this, bean, holder))
        }

        // Visibility was already set at the top; this second call leaves the center block visible
        // whichever branch ran.
        ViewUtils.setVisible(constraintCenter, true)
    }
}
