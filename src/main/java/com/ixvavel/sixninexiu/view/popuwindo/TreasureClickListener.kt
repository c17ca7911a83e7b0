/*
 * Handles a tap on one emote in a grid page. It limits the tap rate across all pages using the
 * adapter's shared click time, builds an EmotionBean from the tapped item's id and type, picks a
 * random result for types 1 and 2, and sends the emote over the chat socket to the adapter's
 * current chat target.
 */
package com.ixvavel.sixninexiu.view.popuwindo

import android.view.View
import android.widget.AdapterView
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.bean.FindCanGetTreasureInfo
import com.ixvavel.sixninexiu.common.util.ChatSocketManager
import com.ixvavel.sixninexiu.common.util.EmotionBean
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import java.security.SecureRandom
import org.json.JSONException

class TreasureClickListener(private val adapter:LiveMoreVoicePhizPopup.TreasureChestPagerAdapter) : AdapterView.OnItemClickListener {
    private val random = SecureRandom()
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        // Taps within 3000 ms of the last recorded send are rejected with a toast. The time is
        // recorded only after sendMessage returns without a JSONException, so a failed send starts
        // no wait.
        if (System.currentTimeMillis() - adapter.lastClickTime < 3000) {
            ToastUtil2.show("别点那么快哦")
            return
        }
        var treasure:FindCanGetTreasureInfo.TreasuresBean
        treasure = parent?.getItemAtPosition(position) as FindCanGetTreasureInfo.TreasuresBean
        var emotionBean: EmotionBean = EmotionBean()
                  emotionBean.emotionId =  treasure.id
                  emotionBean.emotionType =  treasure.type
                  // 随机表情的结果，其他类型为 -1
                  emotionBean.emotionResult =   when(treasure.type){
                       1 -> random.nextInt(6)
                       2 -> random.nextInt(3)
                      else -> -1
                }
        try {
            // The default target (nickname 所有人) goes through the overload that carries
            // emotionBean. Any other target uses the shorter overload with that user's os, and
            // that call is not passed emotionBean.
            if ("所有人" == adapter.publicChatObject.nickname) {
                ChatSocketManager.getInstance().sendMessage(3, AppGlobals.currentUser//  发送聊天内容的socket
                    , adapter.publicChatObject, -1, "", null, null, null, emotionBean, 0)
            } else {
                ChatSocketManager.getInstance().sendMessage(3, AppGlobals.currentUser, adapter.publicChatObject, //  发送聊天内容的socket
                    adapter.publicChatObject.os, "")
            }
            adapter.lastClickTime = System.currentTimeMillis()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
