package com.ixvavel.sixninexiu.fragment.tencentim

import com.ixvavel.sixninexiu.broadcast.BroadcastManager
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.tencent.imsdk.TIMManager
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit

internal class ClearRecordClickListener(private val outer: ClearRecordItemClickListener) : BaseDialog.ClickTypeListener {

    /**
     * Only type 2 acts; other types do nothing.
     */
    override fun onClickType(type: Int) {
        when (type) {
            2 -> {
                val timManager = TIMManager.getInstance()
                val conversationList = timManager.getConversationList()
                // A null list skips deletion, but the broadcast, toast and finish still run.
                conversationList?.apply {
                    conversationList?.forEach {
                        it.deleteLocalMessage(NoOpCallBack())
                        ConversationManagerKit.getInstance()?.deleteConversation(it.getPeer(), false)
                    }
                }
                BroadcastManager.getInstance().sendBroadcast("action_clear_allrecord", 1048581, null)
                // Shown whatever the deletes return, since their callback ignores results.
                ToastUtil2.show("清空会话成功了")
                outer.fragment.getActivity()?.finish()
            }
        }
    }

}
