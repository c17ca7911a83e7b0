/*
 * Shows the first-recharge offer as two horizontal lists over one shared payData list: a row of
 * amount tabs and a row of gift content. Tapping a tab marks that entry as selected, stores its
 * money in payMoney and moves the gift row to the same index. initDatas sends the list request and
 * hands its result to FirstRechargeCallback2 with this dialog. The pay, rule and close buttons
 * each get a listener object holding this dialog. The dialog is registered on the default EventBus
 * from initView until onDismiss, so a posted DialogConstants event closes it.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.DialogInterface
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.NewUserGiftAdapter
import com.ixvavel.sixninexiu.adapter.NewUserPayAdapter
import com.ixvavel.sixninexiu.bean.NewUserGiftResultDataBean
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.common.net.HttpClient
import com.ixvavel.sixninexiu.view.ViewUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 首充礼物 Dialog
 */
class NewUserPayDialog(
    val activity: Activity,
    val roomInfo: RoomInfo?,
    val onDismiss: (() -> Unit)? = null
) : BaseDialog(activity) {

    // 金额
    var payMoney = 0

    // 礼物Title
    var titleAdapter: NewUserPayAdapter? = null

    // 礼物适配器
    var userGiftAdapter: NewUserGiftAdapter? = null

    // 礼物集合
    val payData = mutableListOf<NewUserGiftResultDataBean>()

    var rulePop: NewYearRulePopup? = null

    private var userGiftManager: LinearLayoutManager? = null

    override fun initView() {
        super.initView()
        // The check keeps a second initView call from registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        //选中Tab Index
        findViewById<RecyclerView>(R.id.recyTitle).run {
            layoutManager = LinearLayoutManager(
                this@NewUserPayDialog.context, LinearLayoutManager.HORIZONTAL, false
            )

            // The callback receives the tapped position as it; each entry is visited, so exactly
            // one ends selected when the index is in range.
            titleAdapter = NewUserPayAdapter(this@NewUserPayDialog.context, payData) {
                if (payData.isNullOrEmpty()) return@NewUserPayAdapter
                for ((index, dataBean) in payData.withIndex()) {
                    if (index == it) {
                        dataBean.selected = true
                        payMoney = dataBean.money
                    } else {
                        dataBean.selected = false
                    }
                }
                // A full refresh is needed because the old and new selected tabs both change
                // appearance.
                titleAdapter?.notifyDataSetChanged()
                //滚动到相应位置
                if ((userGiftAdapter?.itemCount ?: 0 ) > it) {
                    this@NewUserPayDialog.findViewById<RecyclerView>(R.id.recyGift).scrollToPosition(it)
                }
            }
            adapter = titleAdapter
        }

        //礼物内容
        userGiftManager = object : LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        ) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }

            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        findViewById<RecyclerView>(R.id.recyGift).run {
            layoutManager = userGiftManager
            // The tip popup gets a negative offset of 28dp in pixels plus the item index; if 28dp
            // converts to 84px, index 2 gives -86.
            userGiftAdapter = NewUserGiftAdapter(this@NewUserPayDialog.context, payData, roomInfo) { view, giftName, index ->
                FirstRechargePopup(this@NewUserPayDialog.context).showWithTip(
                    view,
                    giftName,
                    -(ViewUtils.dp2px(this@NewUserPayDialog.context, 28) + index)
                )
            }
            adapter = userGiftAdapter
        }

        findViewById<TextView>(R.id.tvGoPay).setOnClickListener(
            NewUserPayClickListener(this)
        )

        findViewById<ImageView>(R.id.ivRule).setOnClickListener(
            RuleClickListener(this)
        )

        findViewById<ImageView>(R.id.ivClose).setOnClickListener(
            CloseClickListener(this)
        )

    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Unregistering before the caller's callback runs stops later events from reaching a
        // closed dialog.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        onDismiss?.invoke()
    }


    /**
     * 调用首充接口获取数据
     */
    override fun initDatas() {
        super.initDatas()
        // The request carries no parameters (null).
        HttpClient.getInstance().request(
            "https://www.live-app.example/user/getFirstRechargeList",
            null,
            FirstRechargeCallback2(this)
        )
    }


    override fun getContentView() = R.layout.dialog_new_user_recharge


    /**
     * 收到事件后关闭
     */
    @Subscribe
    fun closeNewUserPayDialog(event: DialogConstants) {
        dismiss()
    }

}
