/*
 * Shows a bottom dialog, offered when leaving a live room, with a two-column grid of the given
 * AdviseAnchorInfo list and two buttons. initView wires the buttons and the cancel listener, and
 * initDatas fills the grid. onClick either broadcasts a request to close the live room and
 * dismisses, or only dismisses so the user stays in the room.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.AnchorDialogAdapter
import com.ixvavel.sixninexiu.bean.AdviseAnchorInfo
import com.ixvavel.sixninexiu.broadcast.BroadcastManager
import com.ixvavel.sixninexiu.common.stats.EventTracker

/**
 * 离开房间的弹窗,普通
 */
class LeaveRoomNormalDialog(
    context: Context,
    val data: List<AdviseAnchorInfo>
) : BaseDialog(context), View.OnClickListener {
    override fun getContentView(): Int {
        return R.layout.dialog_leave_room_normal
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.txt_leave_room_close).setOnClickListener(this)
        findViewById<TextView>(R.id.txt_back_room).setOnClickListener(this)
        setOnCancelListener(CancelListeners.listener)
    }

    override fun getWindows(window: Window?) {
        super.getWindows(window)
        window?.setWindowAnimations(R.style.bottomAnimation)
    }


    override fun isBottom(): Boolean {
        return true;
    }


    override fun initDatas() {
        super.initDatas()
        val adapter = AnchorDialogAdapter(data)
        // Vertical scrolling is turned off, so the two-column grid does not scroll by itself.
        val manager = object : GridLayoutManager(context, 2) {
            override fun canScrollVertically(): Boolean {
                return false;
            }

        }
        findViewById<RecyclerView>(R.id.recycler_anchor_info).layoutManager = manager
        findViewById<RecyclerView>(R.id.recycler_anchor_info).adapter = adapter
        // The listener gets both this dialog and the adapter, so an item tap can act on either.
        adapter.setOnItemClickListener(AnchorItemClickListener(this, adapter))
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            com.ixvavel.miyu.R.id.txt_leave_room_close -> {
                //关闭直播
                EventTracker.onEvent("999143")
                val bundle = Bundle()
                bundle.putInt("status", 1)
                // Receivers of this action find status 1 in the bundle, and the dialog is
                // dismissed only after the broadcast has been sent.
                BroadcastManager.getInstance().send("action_new_toclose_liveroom", 1048581, bundle)
                dismiss()
            }
            com.ixvavel.miyu.R.id.txt_back_room -> {
                //返回房间
                EventTracker.onEvent("999142")
                // Tracks its own event and only closes the dialog, leaving the room open.
                dismiss()
            }
        }
    }

}
