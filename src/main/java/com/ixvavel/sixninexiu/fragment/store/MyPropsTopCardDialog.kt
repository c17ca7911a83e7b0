/*
 * Keeps the choices (date, time and the period list) as fields and checks them before each step.
 * The period row opens MyPropsSelectTimeDialog with the loaded periods and writes the picked text
 * back to tv_props_time. The use button sends the current user's room id, the day, the period and
 * the card's gid; on success it notifies the listener, then closes.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Props
import com.ixvavel.sixninexiu.bean.TimePeriodResult
import com.ixvavel.sixninexiu.common.callback.StoreHelper
import com.ixvavel.sixninexiu.common.util.ToastUtil2

/**
 * Top card: pick a day (MyPropsTopCardClickListener), then one of that day's periods
 * (preUseTopCard), then use the card on the user's room (useTopCard).
 */
class MyPropsTopCardDialog(val mContext: Context, val props: Props) : Dialog(mContext) {

    var date: String? = null
    var time: String? = null
    var timeList: List<TimePeriodResult.TimePeriod>? = null
    private var userTopCardSucceed: (() -> Unit)? = null

    companion object {
        fun newInstance(context: Context, props: Props): MyPropsTopCardDialog = MyPropsTopCardDialog(context, props)
    }

    fun setUserTopCardSucceed(listener: () -> Unit) {
        userTopCardSucceed = listener
    }

    /** Loads the periods of the given day; a new day clears the chosen period. */
    fun getTimeList(date: String) {
        // A null gid is sent as empty.
        StoreHelper.preUseTopCard(date, props.gid ?: "", { result ->
            timeList = result.list
            // Periods differ per day, so the old choice is dropped together with its label.
            time = null
            findViewById<TextView>(R.id.tv_props_time).text = ""
        }, ErrorToastHandler)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_my_props_top_card)
        findViewById<TextView>(R.id.tv_props_name).text = props.title
        findViewById<TextView>(R.id.tv_props_day).setOnClickListener(MyPropsTopCardClickListener(this))
        findViewById<TextView>(R.id.tv_props_time).setOnClickListener {
            // A day must be chosen before its periods can be listed.
            if (date == null) {
                ToastUtil2.show("请先选择日期")
            } else {
                // Periods not loaded yet give an empty list rather than null, so the picker shows
                // no rows instead of days.
                MyPropsSelectTimeDialog.newInstance(mContext, timeList ?: emptyList(), props).apply {
                    show()
                    setOnSelectResult {
                        time = it
                        // Inside apply, this is the picker, so the outer dialog is named to reach
                        // its own view.
                        this@MyPropsTopCardDialog.findViewById<TextView>(R.id.tv_props_time).text = it
                    }
                }
            }
        }
        findViewById<TextView>(R.id.tv_props_use).setOnClickListener {
            // Copying to locals makes the null checks hold for the call below.
            val d = date
            val t = time
            if (d == null || t == null) {
                ToastUtil2.show("请选择置顶时间")
            } else {
                // Without a logged-in user, an empty room id is sent.
                StoreHelper.useTopCard(AppGlobals.currentUser?.rid ?: "", d, t, props.gid ?: "", {
                    // The listener runs before dismiss.
                    userTopCardSucceed?.invoke()
                    dismiss()
                }, ErrorToastHandler)
            }
        }
        findViewById<TextView>(R.id.tv_props_close).setOnClickListener { dismiss() }
    }
}
