package com.ixvavel.sixninexiu.tencentim

import android.os.Bundle
import com.ixvavel.sixninexiu.broadcast.BroadcastManager
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMTextElem
import com.tencent.qcloud.tim.uikit.bean.SysAndAnchorBean
import org.json.JSONObject

/**
 * Counts the unread messages of the logged-in user's conversations (the badge of the message
 * tab) and, through [ImSessionManager], keeps the summary of the system-notice conversation for
 * the message centre's system card.
 */
class ChatHelper private constructor() {

    private var unreadCount = 0

    /** Counts the unread messages again over every listed conversation. */
    fun loadConversations() {
        var count = 0L
        for (conversation in TIMManager.getInstance().conversationList) {
            count += conversation.unreadMessageNum
        }
        unreadCount = count.toInt()
    }

    /** Recounts, then refreshes the system-notice card. */
    fun syncConversations() {
        loadConversations()
        ImSessionManager.getInstance().refresh()
    }

    fun getUnreadCount(): Int = unreadCount

    /**
     * The system-notice conversation (peer [SYSTEM_PEER]): its last message as a
     * [SysAndAnchorBean], sent to the message centre as "action_systemmessage_refresh" with extra
     * "last_system_msg".
     */
    class ImSessionManager private constructor() {
        private var lastSystemMessage: SysAndAnchorBean? = null

        fun getLastSystemMessage(): SysAndAnchorBean? = lastSystemMessage

        fun refresh() {
            val conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, SYSTEM_PEER)
            val msg = conversation.lastMsg
            lastSystemMessage = if (msg == null) {
                null
            } else {
                val elem = if (msg.elementCount > 0) msg.getElement(0) else null
                val content = when (elem) {
                    is TIMTextElem -> elem.text
                    is TIMCustomElem -> elem.desc
                    else -> ""
                }
                // A notice's desc is JSON (title, content); its title heads the card.
                val json = try { JSONObject(content) } catch (e: Exception) { null }
                SysAndAnchorBean().apply {
                    title = json?.optString("title")?.takeIf { it.isNotEmpty() } ?: "系统消息"
                    setContent(json?.optString("content") ?: content)
                    setMessagType(1)
                    unReadCount = conversation.unreadMessageNum.toInt()
                    setLastMessageTime(msg.timestamp())
                    setConversationId(SYSTEM_PEER)
                }
            }
            val bundle = Bundle()
            lastSystemMessage?.let { bundle.putSerializable("last_system_msg", it) }
            BroadcastManager.getInstance().sendBroadcast("action_systemmessage_refresh", bundle)
        }

        fun onLogin() {
            ChatHelper.getInstance().loadConversations()
            refresh()
        }

        /** The interactive-news page is opening: the counts are taken again. */
        fun onOpenInteractiveNews() {
            ChatHelper.getInstance().loadConversations()
            BroadcastManager.getInstance().sendBroadcast("action_upload_interactiveread")
        }

        companion object {
            private val instance = ImSessionManager()

            @JvmStatic
            fun getInstance(): ImSessionManager = instance
        }
    }

    companion object {
        /** Peer of the system notices (ImNewMessageListener, SystemMessageFragment). */
        const val SYSTEM_PEER = "100000"

        private val instance = ChatHelper()

        @JvmStatic
        fun getInstance(): ChatHelper = instance
    }
}
