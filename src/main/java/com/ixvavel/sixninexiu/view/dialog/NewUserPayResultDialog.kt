/*
 * Shows the result after a first recharge from a NewUserPaySuccessBean in one of two layouts. When
 * the bean has an owner above 0 and its rid matches the current roomId, it shows the owner and
 * gift images and a thank-you button; otherwise it shows a message naming the gift. If giftData
 * has at least five entries, the first five fill five gift views, and each view opens a tip
 * through one shared FirstRechargePopup. isAnchorHelp is set in initView and read by the bottom
 * button: in the matching-room case it closes and passes owner and gift ids to sendGiftToUser,
 * else it just closes.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.NewUserPaySuccessBean
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.CircleImageFrameView
import com.ixvavel.sixninexiu.view.NewUserGiftView
import com.ixvavel.sixninexiu.view.ViewUtils

/**
 * 首充礼物充值成功弹窗
 *
 * @param bean 返回数据
 * @param roomId 当前房间号
 */
class NewUserPayResultDialog(
    context: Context,
    val bean: NewUserPaySuccessBean,
    val roomId: String?
) : BaseDialog(context) {

    /**
     * Created only when there are at least five gifts, and reused for every gift tip.
     */
    var popWindow: FirstRechargePopup? = null

    // 是否是主播帮助下单 true 是 false 不是
    var isAnchorHelp = false

    /**
     * Takes the owner id and the used gift id as strings; set by the caller, and if it stays null
     * the thank-you button does nothing.
     */
    var sendGiftToUser: ((String, String) -> Unit)? = null

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()

        ViewUtils.setVisible(findViewById<ConstraintLayout>(R.id.constraintCenter), false)

        // roomId is compared with rid as text: roomId "1005" with rid 1005 matches; a null roomId
        // becomes "", which never equals a number's text, so it always falls to the other layout.
        if ((bean.owner ?: 0L) > 0 && (roomId ?: "") == (bean.rid ?: 0L).toString()) {
            isAnchorHelp = true
            setImageView(
                context,
                findViewById<CircleImageFrameView>(R.id.ivResultCircleHead),
                bean.img
            )
            setImageView(
                context,
                findViewById<ImageView>(R.id.ivSendToAnchorGift),
                bean.url
            )
            findViewById<TextView>(R.id.tvGoPay).text = "感谢一下吧~"
            val goPayView = findViewById<TextView>(R.id.tvGoPay)
            val params = goPayView.layoutParams as? ViewGroup.MarginLayoutParams
            // Bottom margin is 22dp here and 45dp in the other branch; if the layout params aren't
            // margin params, no margin is set.
            params?.bottomMargin = ViewUtils.dp2px(context, 22)
            goPayView.layoutParams = params
            ViewUtils.setVisible(findViewById<ConstraintLayout>(R.id.constraintAnchorTop), true)
            ViewUtils.setVisible(findViewById<ImageView>(R.id.ivSendToAnchorGift), true)
            ViewUtils.setVisible(findViewById<ConstraintLayout>(R.id.constraintNormalTop), false)
        } else {
            isAnchorHelp = false
            val goPayView = findViewById<TextView>(R.id.tvGoPay)
            val params = goPayView.layoutParams as? ViewGroup.MarginLayoutParams
            params?.bottomMargin = ViewUtils.dp2px(context, 45)
            goPayView.layoutParams = params
            // The gift name is cut to 4 by ViewUtils.truncate before it is put into the message.
            findViewById<TextView>(R.id.tvNormalGift).text =
                "开着崭新的" + ViewUtils.truncate(bean.giftName, 4) + "炫耀去吧～"
            findViewById<TextView>(R.id.tvGoPay).text = "我知道啦~"
            ViewUtils.setVisible(findViewById<ConstraintLayout>(R.id.constraintAnchorTop), false)
            ViewUtils.setVisible(findViewById<ImageView>(R.id.ivSendToAnchorGift), false)
            ViewUtils.setVisible(findViewById<ConstraintLayout>(R.id.constraintNormalTop), true)
        }

        val giftData = bean.giftData
        // With fewer than five entries no gift view is filled and none gets a click tip; entries
        // past the fifth are ignored.
        if (!giftData.isNullOrEmpty() && giftData.size >= 5) {
            findViewById<NewUserGiftView>(R.id.ivTopOne).setData(
                giftData[0].url,
                giftData[0].name
            )

            findViewById<NewUserGiftView>(R.id.ivTopTwo).setData(
                giftData[1].url,
                giftData[1].name
            )

            findViewById<NewUserGiftView>(R.id.ivBotOne).setData(
                giftData[2].url,
                giftData[2].name
            )

            findViewById<NewUserGiftView>(R.id.ivBotTwo).setData(
                giftData[3].url,
                giftData[3].name
            )

            findViewById<NewUserGiftView>(R.id.ivBotThree).setData(
                giftData[4].url,
                giftData[4].name
            )

            popWindow = FirstRechargePopup(context)
            // Top-row tips use a 71dp offset and bottom-row tips 52dp, converted to pixels once
            // here.
            val sizeTop = ViewUtils.dp2px(context, 71)
            val sizeBot = ViewUtils.dp2px(context, 52)
            findViewById<NewUserGiftView>(R.id.ivTopOne).setOnClickListener {
                popWindow?.showWithTip(
                    it,
                    giftData[0].name,
                    sizeTop
                )
            }

            findViewById<NewUserGiftView>(R.id.ivTopTwo).setOnClickListener {
                popWindow?.showWithTip(
                    it,
                    giftData[1].name,
                    sizeTop
                )
            }

            findViewById<NewUserGiftView>(R.id.ivBotOne).setOnClickListener {
                popWindow?.showWithTip(
                    it,
                    giftData[2].name,
                    sizeBot
                )
            }

            findViewById<NewUserGiftView>(R.id.ivBotTwo).setOnClickListener {
                popWindow?.showWithTip(
                    it,
                    giftData[3].name,
                    sizeBot
                )
            }

            findViewById<NewUserGiftView>(R.id.ivBotThree).setOnClickListener {
                popWindow?.showWithTip(
                    it,
                    giftData[4].name,
                    sizeBot
                )
            }

        }
        findViewById<TextView>(R.id.tvGoPay).setOnClickListener {
            if (isAnchorHelp) {
                // The dialog is dismissed before the callback runs, so the callback fires after
                // this dialog has been told to close.
                sendGiftToUser?.let {
                    dismiss()
                    it(bean.owner.toString(), bean.useGiftId.toString())
                }
            } else {
                dismiss()
            }
        }
    }

    /**
     * Returns without loading when the context or view is null or the url is null or blank.
     */
    private fun setImageView(context: Context?, iv: ImageView?, url: String?) {
        if (context == null || url.isNullOrBlank() || iv == null) return
        ImageLoader.displayImage(context, url, iv)
    }

    override fun getContentView() = R.layout.dialog_new_user_recharge_result

    companion object {
        const val NEW_USER_PAY_RESULT_DATA = "new_user_pay_result_data"
    }

}
