/*
 * Decides, when a user leaves a live room, whether to show a recommendation dialog instead of
 * leaving at once, and prefetches the anchor list that one of those dialogs needs.
 * requestShuffleRecommend fills adviseAnchorResult in the background, so it has to finish before
 * tryShowLeaveDialog can show the normal dialog; a missing or failed result simply lets the user
 * leave. tryShowLeaveDialog weighs two clocks, lastPopupTime in memory and leaveRoomLastTime from
 * AppCnfSpHelper, and uses shownArtistIds to cap the per-room dialog. Each path that shows no
 * dialog calls LeaveRoomFlag.leaveRoom and returns true; false means a dialog is showing and the
 * exit is left to it.
 */
package com.ixvavel.sixninexiu.common.util.callback

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.bean.AdviseAnchorInfo
import com.ixvavel.sixninexiu.bean.AdviseAnchorListResult
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.common.AppCnfSpHelper
import com.ixvavel.sixninexiu.common.net.HttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.stats.EventTracker
import com.ixvavel.sixninexiu.common.util.LeaveRoomFlag
import com.ixvavel.sixninexiu.common.util.LogUtil
import com.ixvavel.sixninexiu.thirdfunc.voice.MoreVoiceManager
import com.ixvavel.sixninexiu.view.dialog.LeaveRoomDialog
import com.ixvavel.sixninexiu.view.dialog.LeaveRoomNormalDialog
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

/**
 * @ClassName: LeaveRoomManager
 * @Description: 离开直播间推荐弹窗业务
 */
object LeaveRoomManager {
    /**
     * Public so callers can set it; with its initial 0 the five-minute test in tryShowLeaveDialog
     * passes.
     */
    var lastPopupTime: Long = 0
    private var leaveDialog: LeaveRoomDialog? = null
    private var leaveNormalDialog: LeaveRoomNormalDialog? = null
    private var adviseAnchorResult: AdviseAnchorListResult? = null
    /**
     * Artist ids the per-room dialog has been shown for; its size stops that dialog after three
     * artists, and resetShownRecords empties it.
     */
    private val shownArtistIds: ArrayList<Int> = ArrayList()

    fun dismissDialogs() {
        // Nulling the fields makes the next tryShowLeaveDialog build a fresh dialog with the
        // context it is given.
        leaveDialog?.dismiss(); leaveDialog = null
        leaveNormalDialog?.dismiss(); leaveNormalDialog = null
    }

    // 距离 time 是否已超过指定分钟数
    private fun isTimeElapsed(time: Long, minutes: Float): Boolean {
        // Minutes become milliseconds here: 5.0f gives a 300000 ms threshold, so a time of 0 is
        // far past it.
        return System.currentTimeMillis() - time > 60000 * minutes
    }

    /**
     * 根据用户与房间状态决定是否弹出离开直播间的推荐弹窗
     */
    fun tryShowLeaveDialog(context: Context, roomInfo: RoomInfo, isleaveRoom: Boolean): Boolean {
        // This check and the ones below skip the dialog and leave at once for a disabled config
        // switch, wealth level 5 or higher, anchor users, followed rooms, rooms with is_energy 1,
        // rooms with status 0, and roomType 18 rooms whose hostMicState is nonzero.
        if (AppCnfSpHelper.getInstance().isLeaveRoomDialogDisabled()) {
            LeaveRoomFlag.leaveRoom(isleaveRoom)
            return true
        }
        if ((AppGlobals.currentUser?.wealthlevel ?: 0) >= 5) {
            LeaveRoomFlag.leaveRoom(isleaveRoom)
            return true
        }
        if ((AppGlobals.currentUser?.is_anchor ?: 0) == 1) {
            LeaveRoomFlag.leaveRoom(isleaveRoom)
            return true
        }
        if (roomInfo.isfollow()) {
            LeaveRoomFlag.leaveRoom(isleaveRoom)
            LogUtil.d("LeaveRoomManager：关注的主播不弹出")
            return true
        }
        if (roomInfo.is_energy == 1) {
            LeaveRoomFlag.leaveRoom(isleaveRoom)
            LogUtil.d("LeaveRoomManager：正能量不弹出")
            return true
        }
        if (roomInfo.status == 0) {
            LeaveRoomFlag.leaveRoom(isleaveRoom)
            LogUtil.d("LeaveRoomManager：未开播的不弹出")
            return true
        }
        if (roomInfo.roomType == 18) {
            if (MoreVoiceManager.getInstance().hostMicState != 0) {
                LeaveRoomFlag.leaveRoom(isleaveRoom)
                LogUtil.d("LeaveRoomManager：语音房主持未上麦不展示")
                return true
            }
        }
        val lastTime = AppCnfSpHelper.getInstance().leaveRoomLastTime
        val overFiveMinutes = isTimeElapsed(lastPopupTime, 5.0f)
        val overThirtyMinutes = isTimeElapsed(lastTime, 30.0f)
        // Within five minutes of lastPopupTime only the normal dialog can appear, and only once 30
        // minutes have passed since leaveRoomLastTime was last written.
        if (!overFiveMinutes) {
            if (!overThirtyMinutes) {
                LogUtil.d("LeaveRoomManager:距离上次弹窗小于30分钟")
                LeaveRoomFlag.leaveRoom(isleaveRoom)
                return true
            }
            val result = adviseAnchorResult
            if (result == null) {
                LeaveRoomFlag.leaveRoom(isleaveRoom)
                return true
            } else if (result.code == 200) {
                val data: List<AdviseAnchorInfo> = result.data
                // The request asks for num 4 anchors, so a shorter list is not shown.
                if (data.size < 4) {
                    Log.d("LeaveRoomManager", "数量小于4的弹窗不展示")
                    LeaveRoomFlag.leaveRoom(isleaveRoom)
                    return true
                }
                leaveNormalDialog = LeaveRoomNormalDialog(context, data)
                leaveNormalDialog?.show()
                EventTracker.onEvent("999140")
                // Recording the show time starts the 30-minute gap tested above.
                AppCnfSpHelper.getInstance().leaveRoomLastTime = System.currentTimeMillis()
            } else {
                LeaveRoomFlag.leaveRoom(isleaveRoom)
                return true
            }
        } else {
            // The per-room dialog appears for at most three distinct artists and once per artist
            // until resetShownRecords runs.
            if (shownArtistIds.size == 3) {
                LogUtil.d("LeaveRoomManager:该弹窗已经弹出过三次")
                LeaveRoomFlag.leaveRoom(isleaveRoom)
                return true
            }
            if (shownArtistIds.contains(roomInfo.artistuid)) {
                LogUtil.d("LeaveRoomManager:该弹窗已经在该直播间展示过")
                LeaveRoomFlag.leaveRoom(isleaveRoom)
                return true
            }
            // Built only when the field is null; later calls show the same instance.
            if (leaveDialog == null) {
                leaveDialog = LeaveRoomDialog(context, roomInfo.artistuid)
            }
            EventTracker.onEvent("999144")
            leaveDialog?.show()
            shownArtistIds.add(roomInfo.artistuid)
        }
        return false
    }

    /**
     * The outcome is stored in adviseAnchorResult, not returned; an HTTP error or an unparsable
     * body leaves it null, which tryShowLeaveDialog treats as nothing to show.
     */
    fun requestShuffleRecommend(roomType: Int?, rid: String?) {
        val client = HttpClient.getInstance()
        val params = NSRequestParams()
        params.put("roomType", roomType)
        params.put("rid", rid)
        params.put("num", 4)
        client.request("https://api.liveapp.example/v2/main/shuffleRecommendCloseRoom", params, object : StringCallback() {
            override fun onError(call: Call, e: Exception, id: Int) {
                adviseAnchorResult = null
            }

            override fun onResponse(response: String, id: Int) {
                adviseAnchorResult = try {
                    Gson().fromJson(response, AdviseAnchorListResult::class.java)
                } catch (e: Exception) {
                    null
                }
            }
        })
    }

    /**
     * Zeroing the stored time makes the 30-minute check pass on the next leave.
     */
    fun resetShownRecords() {
        shownArtistIds.clear()
        AppCnfSpHelper.getInstance().leaveRoomLastTime = 0L
    }
}
