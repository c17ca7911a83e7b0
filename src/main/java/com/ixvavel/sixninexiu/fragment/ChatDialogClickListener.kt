/*
 * Opens the conversation screen with a dynamic's author when the dialog shown by
 * AnchorActionCallback for status 600 reports click type 2. Other click types do nothing.
 */
package com.ixvavel.sixninexiu.fragment

import android.content.Intent
import android.text.TextUtils
import com.ixvavel.sixninexiu.activity.ConversationActivity
import com.ixvavel.sixninexiu.common.constants.ChatConstants
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.tencent.imsdk.TIMConversationType
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo

internal class ChatDialogClickListener(private val owner: AnchorActionCallback) : BaseDialog.ClickTypeListener {

    override fun onClickType(type: Int) {
        if (type == 2) {
            val chatInfo = ChatInfo()
            chatInfo.type = TIMConversationType.C2C
            chatInfo.id = owner.owner.dynamic.info.uid
            // The remark name is used when it is set. A null or empty remark name falls back to
            // the nickname.
            var chatName: String? = owner.owner.dynamic.info.remark_name
            if (TextUtils.isEmpty(chatName)) chatName = owner.owner.dynamic.info.nickname
            chatInfo.chatName = chatName
            val intent = Intent(owner.owner.owner.activity, ConversationActivity::class.java)
            intent.putExtra(ChatConstants.chatInfoKey(), chatInfo)
            // This path passes chat type 1 to ConversationActivity, while AnchorActionCallback
            // passes chat_type 3 to HelloChatActivity.
            intent.putExtra(ChatConstants.chatTypeKey(), 1)
            // When the fragment is detached its activity is null, and nothing is started.
            owner.owner.owner.activity?.startActivity(intent)
        }
    }
}
