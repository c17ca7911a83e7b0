/*
 * Dialog whose whole layout is built in init: a title, an optional text, one radio button per
 * price term and a buy button. Each create factory supplies send, which makes the purchase for the
 * chosen term and then calls either done or refused. buy checks that a term is chosen and hands
 * those two callbacks to send. done shows a toast, closes the dialog and notifies the
 * OnBuySucceedListener; refused shows the server's text.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.ixvavel.sixninexiu.bean.Account
import com.ixvavel.sixninexiu.bean.BuyTimeList
import com.ixvavel.sixninexiu.bean.DressUpGoods
import com.ixvavel.sixninexiu.bean.VipPrivilege
import com.ixvavel.sixninexiu.bean.StoreProps
import com.ixvavel.sixninexiu.bean.StoreBuyResult
import com.ixvavel.sixninexiu.common.callback.StoreHelper
import com.ixvavel.sixninexiu.common.util.ToastUtil2

/**
 * Buying from the store: the item's name and text, its terms with prices to choose from, and a buy
 * button: a stealth card (StoreHelper.buyStealthCard), a dress-up good of a goods type
 * (buyDressUpGoods), a beauty number (buyAccountId) or a VIP level (checkVipByUid, then buyvip). A purchase the server confirms
 * closes the dialog and tells the listener; a refused one shows the server's message.
 */
class StoreBuyDialog private constructor(
    activity: Activity, name: String?, desc: String?, prices: List<BuyTimeList>?, val fromPersonal: Boolean,
    private val send: (BuyTimeList, () -> Unit, (Int, String?, String?) -> Unit) -> Unit
) : Dialog(activity) {

    /**
     * Called once for each purchase that send reports as done.
     */
    interface OnBuySucceedListener {
        fun onBuySucceed()
    }

    private var buySucceed: OnBuySucceedListener? = null
    /**
     * The term that buy sends; set by a radio tap, or to the first term in init.
     */
    private var selected: BuyTimeList? = null

    init {
        val density = activity.resources.displayMetrics.density
        // 16 dp in pixels, for example 48 px at density 3.
        val pad = (16 * density).toInt()
        val root = LinearLayout(activity)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(pad, pad, pad, pad)
        root.setBackgroundColor(Color.WHITE)
        val title = TextView(activity)
        // A missing name falls back to a default title.
        title.text = name ?: "隐身卡"
        title.textSize = 17f
        title.setTextColor(Color.BLACK)
        root.addView(title)
        if (!desc.isNullOrEmpty()) {
            val text = TextView(activity)
            text.text = desc
            root.addView(text)
        }
        val terms = RadioGroup(activity)
        prices?.forEachIndexed { index, price ->
            val option = RadioButton(activity)
            // Ids start at 1, so the first term gets id 1, which terms.check(1) below selects; for
            // example, 3 terms get ids 1, 2 and 3.
            option.id = index + 1
            option.text = "${price.name ?: ""}  ${price.price}"
            // selected follows taps on each button rather than the group's checked id.
            option.setOnClickListener { selected = price }
            terms.addView(option)
        }
        root.addView(terms)
        val buy = Button(activity)
        buy.text = "购买"
        buy.gravity = Gravity.CENTER
        buy.setOnClickListener { buy() }
        root.addView(buy)
        setContentView(root)
        // The first term is preselected; with no terms nothing is checked, and buy asks the user
        // to choose.
        selected = prices?.firstOrNull()
        if (selected != null) {
            terms.check(1)
        }
    }

    fun setBuySucceed(listener: OnBuySucceedListener?) {
        buySucceed = listener
    }

    private fun buy() {
        val price = selected
        if (price == null) {
            ToastUtil2.showToast("请选择购买时长")
            return
        }
        send(price, {
            ToastUtil2.showToast("购买成功")
            dismiss()
            buySucceed?.onBuySucceed()
        }, { _, message, _ ->
            // A refusal hands on the answer's text; its "message" is what the server says.
            val text = try { org.json.JSONObject(message ?: "").optString("message") } catch (e: org.json.JSONException) { message }
            ToastUtil2.showToast(if (text.isNullOrEmpty()) "购买失败" else text)
        })
    }

    companion object {
        @JvmStatic
        fun create(activity: Activity, props: StoreProps, fromPersonal: Boolean): StoreBuyDialog {
            // The purchase result is ignored; only success matters.
            return StoreBuyDialog(activity, props.name, props.desc, props.price, fromPersonal) { price, done, refused ->
                StoreHelper.buyStealthCard(props, price, null, { _: StoreBuyResult? -> done() }, refused)
            }
        }

        @JvmStatic
        fun create(activity: Activity, tabId: Int, goods: DressUpGoods): StoreBuyDialog {
            // The good's labelstr is shown as its text.
            return StoreBuyDialog(activity, goods.name, goods.labelstr, goods.price, false) { price, done, refused ->
                StoreHelper.buyDressUpGoods(tabId, goods, price, null, { done() }, refused)
            }
        }

        @JvmStatic
        fun create(activity: Activity, account: Account): StoreBuyDialog {
            // Numbers get no text line; the title carries the account id.
            return StoreBuyDialog(activity, "靓号 ${account.accountid}", null, account.price, false) { price, done, refused ->
                StoreHelper.buyAccountId(account, price, null, { _: StoreBuyResult? -> done() }, refused)
            }
        }

        @JvmStatic
        fun create(activity: Activity, vip: VipPrivilege): StoreBuyDialog {
            // A VIP takes two calls: checkVipByUid first, and buyVip only if the check succeeds; a
            // failed check goes to refused with no third value.
            return StoreBuyDialog(activity, vip.name, null, vip.price, false) { price, done, refused ->
                StoreHelper.checkVipByUid(vip, price, null, {
                    StoreHelper.buyVip(vip, price, null, { done() }, refused)
                }) { code, message -> refused(code, message, null) }
            }
        }
    }
}
