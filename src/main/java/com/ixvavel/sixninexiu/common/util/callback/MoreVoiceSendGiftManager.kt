/*
 * Sends multi-voice-room gift requests one at a time from a map keyed by each request's time_key.
 * enqueueGift stores an entry and starts a send when none is running. When a request ends,
 * GiftSendCallback clears the sending flag in onAfter, drops the entry whose key sendRequest
 * recorded, notifies the weakly held listener, and posts a message so GiftSendHandler sends the
 * next entry. enqueueGift, sendNextPending and the handler lock on the manager, and a single
 * instance is created lazily through get().
 */
package com.ixvavel.sixninexiu.common.util.callback

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import com.ixvavel.sixninexiu.common.net.HttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.util.ApiConstants
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call
import okhttp3.Request
import java.lang.ref.WeakReference

/**
 * @ClassName: MoreVoiceSendGiftManager
 * @Description: 多人语音送礼队列管理器
 */
class MoreVoiceSendGiftManager {

    private val tag = "MoreVoiceSendGiftManager"

    private var handler: GiftSendHandler? = null

    /**
     * Keyed by time_key, so enqueuing a second entry with the same key replaces the first.
     */
    private var pendingParams = HashMap<String, NSRequestParams>()

    /**
     * Weak so the manager does not keep the listener alive; once it is collected, notifications
     * are skipped.
     */
    private var callbackRef: WeakReference<SendGiftCallback>? = null

    private var sending = false

    /**
     * Remembered so removePending can drop the finished entry; null params record the string
     * "null".
     */
    private var lastTimeKey: String = ""

    init {
        // Handler() binds to the Looper of the thread that creates the manager, so queued sends
        // continue on that thread.
        handler = GiftSendHandler(this)
    }

    private fun sendRequest(params: NSRequestParams?) {
        lastTimeKey = params?.getValue("time_key").toString()
        HttpClient.getInstance().request(ApiConstants.SEND_GIFT_URL, params, GiftSendCallback())
    }

    fun setOnSendGiftCallback(onSendGiftInterface: SendGiftCallback) {
        this.callbackRef = WeakReference<SendGiftCallback>(onSendGiftInterface)
    }

    fun enqueueGift(entry: NSRequestParams) {
        synchronized(this) {
            val key = entry.getValue("time_key")
            // An entry without time_key is not queued, but the call still starts sending whatever
            // is already pending.
            if (!TextUtils.isEmpty(key)) {
                pendingParams[key] = entry
            }
            if (!sending) {
                sendNextPending()
            }
        }
    }

    private fun sendNextPending() {
        synchronized(this) {
            if (pendingParams.size > 0) {
                val next = nextParams
                if (next != null) {
                    sendRequest(next)
                }
            }
        }
    }

    /**
     * Returns the first non-null value in the HashMap's iteration order, which does not follow the
     * order of enqueueGift calls; null when empty.
     */
    val nextParams: NSRequestParams?
        get() {
            var result: NSRequestParams? = null
            if (pendingParams.size > 0) {
                val iterator = pendingParams.entries.iterator()
                while (iterator.hasNext()) {
                    result = iterator.next().value
                    if (result != null) {
                        break
                    }
                }
            }
            return result
        }

    private fun removePending() {
        if (pendingParams.size > 0) {
            // Removes by the key of the request just sent, so an entry that replaced it under that
            // key goes too.
            pendingParams.remove(lastTimeKey)
        }
    }

    class GiftSendHandler(var manager: MoreVoiceSendGiftManager) : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                synchronized(manager) {
                    manager.sending = false
                    manager.sendNextPending()
                }
            }
        }
    }

    internal inner class GiftSendCallback : StringCallback() {
        override fun onBefore(request: Request, id: Int) {
            sending = true
        }

        override fun onAfter(id: Int) {
            // Removal, notification and advancing happen here rather than in onResponse, and the
            // listener always receives the fixed string "unlock_gift".
            sending = false
            removePending()
            callbackRef?.get()?.onSuccess("unlock_gift")
            if (handler != null) {
                // Posting through the handler, even with zero delay, runs the next send on the
                // handler's thread after this callback returns.
                handler!!.sendMessageDelayed(Message.obtain(handler, 1), 0)
            }
        }

        override fun onError(call: Call, e: Exception, id: Int) {
            sending = false
            Log.e(tag, "send gift error", e)
        }

        override fun onResponse(response: String, id: Int) {
            Log.d(tag, "response 接口 $response")
        }
    }

    /**
     * Only tells whether a listener was ever set, not whether the weak reference still holds it.
     */
    fun hasNoCallback(): Boolean {
        return null == callbackRef
    }

    companion object {
        private var instance: MoreVoiceSendGiftManager? = null
            get() {
                if (field == null) {
                    field = MoreVoiceSendGiftManager()
                }
                return field
            }

        fun get(): MoreVoiceSendGiftManager {
            // The instance getter creates the manager on first access, so this does not return
            // null.
            return instance!!
        }
    }

    /**
     * @ClassName: SendGiftCallback
     */
    interface SendGiftCallback {
        fun onSuccess(result: String)
    }
}
