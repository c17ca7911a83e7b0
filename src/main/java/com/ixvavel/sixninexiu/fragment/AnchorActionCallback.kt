/*
 * Handles the server's reply to a chat-or-greet request for a dynamic's author and picks the next
 * screen by status code. DynamicInfoClickListener creates it, and AnchorRequestManager calls
 * getData with the result. The author's uid, nickname and headframe come from owner.dynamic.info.
 * owner.owner is the detail fragment whose view or activity launches the next screen.
 */
package com.ixvavel.sixninexiu.fragment

import android.os.Bundle
import android.text.TextUtils
import com.ixvavel.sixninexiu.activity.HelloChatActivity
import com.ixvavel.sixninexiu.activity.SayHelloHalfActivity
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.common.constants.ChatConstants
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog
import com.tencent.imsdk.TIMConversationType
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo

internal class AnchorActionCallback(val owner: DynamicInfoClickListener) : ApiCallbacks.ResultListener {

    override fun getData(status: Int, result: String?) {
        // Status 200 opens the chat screen directly, passing chat_type 3 and a one-to-one ChatInfo
        // whose id is the author's uid.
        if (status == 200) {
            val bundle = Bundle()
            bundle.putInt("chat_type", 3)
            val chatInfo = ChatInfo()
            chatInfo.setType(TIMConversationType.C2C); //单聊/群聊
            chatInfo.id = owner.dynamic.info.uid //会话ID
            chatInfo.chatName = owner.dynamic.info.nickname
            bundle.putSerializable(ChatConstants.chatInfoKey(), chatInfo)
            HelloChatActivity.start(owner.owner.requireView().context, bundle)
        } else if (status == 601) {
            val info = AnchorInfo()
            info.uid = owner.dynamic.info.uid
            info.nickname = owner.dynamic.info.nickname
            info.headframe = owner.dynamic.info.headframe
            val activity = owner.owner.activity
            // A fragment that is not attached returns a null activity, and then no greeting screen
            // is shown.
            if (activity != null) {
                SayHelloHalfActivity.start(activity, info)
            }
        } else if (status == 600) {
            // Status 600 shows a dialog titled with the server text. This callback is handed to
            // ChatDialogClickListener so that it can reach the same author.
            CurrencyDialog.create(owner.owner.activity).setTitleText(result).setOnClickCallback(ChatDialogClickListener(this))
        } else if (!TextUtils.isEmpty(result)) {
            ToastUtil2.show(result)
        }
    }
}
