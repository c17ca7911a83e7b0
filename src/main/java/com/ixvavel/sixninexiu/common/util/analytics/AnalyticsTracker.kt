/*
 * Sends analytics events through the ThinkingData SDK for login state, app sessions, tab and page
 * click counts, live stage visits and in-room mini-game play. init must run first: until it sets
 * sdk, every report still builds its JSON, but the null-safe sdk calls drop it. Tab and page
 * reports read the counter maps in EventCounters, send them, then set those maps back to their
 * start values. A stage visit is a sequence: trackEnterStage starts a clock held in
 * stageStartMillis and enterTime, trackLiveMessage reads it, and trackStageCompleted reads it and
 * stops it. Session length is measured from sesssionStart, which several methods reset.
 */
package com.ixvavel.sixninexiu.common.util.analytics

import android.content.Context
import android.text.TextUtils
import cn.thinkingdata.android.TDConfig
import cn.thinkingdata.android.TDFirstEvent
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import cn.thinkingdata.android.utils.TDLog
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.common.util.DeviceInfoHelper
import com.ixvavel.sixninexiu.common.util.LogUtil
import com.ixvavel.sixninexiu.common.util.RoomNavigator
import com.ixvavel.sixninexiu.common.util.TimeUtils2
import org.json.JSONException
import org.json.JSONObject

object AnalyticsTracker {

    /**
     * Log tag passed to LogUtil.e when building the super properties fails.
     */
    const val tag = "TDTracker"

    /** The object as Java callers name it. */
    @JvmField
    val instance = this

    private val serverUrl = "http://receiver.example/logbus"

    /**
     * Wall-clock start, in milliseconds, of the session that reportSessionDuration measures; it
     * stays 0 until login, identifyUser with a signed-in user, startSession or a previous report
     * sets it.
     */
    var sesssionStart = 0L

    /**
     * Formatted time of the last trackEnterStage, copied into message and completion events; it
     * keeps its last value after the stage ends.
     */
    private var enterTime: String? = null
    /**
     * Millisecond start of the open stage visit; -1, or any value not above 0, means no stage is
     * open, and then trackLiveMessage and trackStageCompleted send nothing.
     */
    private var stageStartMillis = -1L


    val appId = "debug-appid"


    /**
     * Null until init; every call goes through ?., so events reported earlier are built and then
     * silently dropped.
     */
    var sdk: ThinkingAnalyticsSDK? = null
        private set






    /**
     * Order matters: sdk must be assigned before enableAutoTrack, which reaches it through ?., and
     * every page map (code -1) plus the click map are filled with zeroed keys so the first reports
     * carry every key.
     */
    fun init(context: Context) {
        val config = TDConfig.getInstance(context, appId, serverUrl)
        sdk = ThinkingAnalyticsSDK.sharedInstance(config)
        // Together with the TDLog call below, this turns off both the SDK's track logging and its
        // internal log output.
        ThinkingAnalyticsSDK.enableTrackLog(false)

        EventCounters.resetTab(-1)
        EventCounters.initClickCounts()


        TDLog.setEnableLog(false)
        enableAutoTrack()
    }

    /**
     * Asks the SDK to send its own start, install, end and crash events, so these four need no
     * track call here.
     */
    private fun enableAutoTrack() {
        val eventTypeList = ArrayList<ThinkingAnalyticsSDK.AutoTrackEventType>()
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_START)
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_INSTALL)
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_END)
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_CRASH)
        sdk?.enableAutoTrack(eventTypeList)
    }



    /**
     * The last_login_time user property is set before logout, so it is sent while the account is
     * still logged in.
     */
    fun logoutUser() {
        val userProperties = JSONObject()
        userProperties.put("last_login_time", TimeUtils2.getNowString())
        sdk?.user_set(userProperties)
        sdk?.logout()
    }



    /**
     * Starts the session timer at login; identifyUser then reads the user from AppGlobals, not
     * from this uid, to fill the super properties.
     */
    fun login(uid: String) {
        sdk?.login(uid)
        sesssionStart = System.currentTimeMillis()
        identifyUser()
    }


    /**
     * User fields are added only when AppGlobals.currentUser is set, device fields always. The two
     * try blocks are separate, so a failure on a user field still lets the device fields be sent.
     */
    fun identifyUser() {
        val superProperties = JSONObject()
        val user = AppGlobals.currentUser
        if(user!=null){
            try {
                val uid = user.uid.toString()
                sdk?.login(uid)
                sesssionStart = System.currentTimeMillis()

                superProperties.put("role_name", user.nickname)
                superProperties.put("vip_level", user.viplevel)
                superProperties.put("gold",user.money)
                superProperties.put("tokenCoin",user.tokencoin)


            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        try {
            // Device strings pass through escapeUnicode, so missing device info or a missing field
            // becomes an empty string and the key is still sent.
            superProperties.put("channel", escapeUnicode(DeviceInfoHelper.getInstance().info?.channel))
            superProperties.put("device_id", escapeUnicode(DeviceInfoHelper.getInstance().info?.deviceId))
            superProperties.put("app_version", escapeUnicode(DeviceInfoHelper.getInstance().info?.versionName))
            superProperties.put("os_version", escapeUnicode(DeviceInfoHelper.getInstance().info?.osVersion))
            superProperties.put("os", "1")

            // Hands the collected fields to the SDK as super properties, to be added to the events
            // tracked after this call.
            sdk?.setSuperProperties(superProperties)
        } catch (e: JSONException) {
            LogUtil.e(tag,e.message)
        }
    }


    /**
     * Sends the whole click map as one Tab event, e.g. {Live_click: 3, Mine_click: 1, ...}. It
     * then sets the five click keys back to 0, so the next report counts only new clicks.
     */
    fun reportTabClicks() {
        val jo = JSONObject()

        EventCounters.clickCounts.run {
            keys.forEach loop@{
                jo.put(it, get(it))
            }
        }
        sdk?.track("Tab", jo)

        EventCounters.initClickCounts()
    }


    fun startSession() {
        sesssionStart = System.currentTimeMillis()
    }

    /**
     * Reports whole seconds since sesssionStart, and only for a signed-in user: a start of
     * 1,000,000 ms and a time now of 1,095,700 ms give 95.
     */
    fun reportSessionDuration() {
        try {
            if (AppGlobals.currentUser != null) {
                val json = JSONObject()
                json.put("user_add", (System.currentTimeMillis() - sesssionStart) / 1000)
                LogUtil.d("上报设备新增, $json")
                sdk?.track("current_session_time", json)
            }
        } catch (e: JSONException) {
        } finally {
            // Runs even when no user is signed in, so the next report measures from this moment
            // and no span is counted twice.
            sesssionStart = System.currentTimeMillis()
        }

    }

    /**
     * 记录直播间引导
     */
    fun trackGuideComplete() {
        val json = JSONObject()
        try {
            json.put("guide_start_time", TimeUtils2.getNowString())
            json.put("guide_name", "直播间引导")
            LogUtil.d("上报直播间引导事件 $json")
            sdk?.track("guide_complete", json)
        } catch (e: JSONException) {
        }
    }



    /**
     * 把非可打印ASCII字符转成Unicode转义序列
     */
    private fun escapeUnicode(str: String?): String {
        // A null input yields an empty string, never null.
        if (null == str) {
            return ""
        }
        val unicodeBuilder = StringBuffer()

        for (i in 0 until str.length) {
            val typeValue = str[i]
            val c = typeValue
            val cInt = typeValue.code
            if (cInt > 0x1f && cInt < 0x7f) {
                unicodeBuilder.append(c)
            } else {
                unicodeBuilder.append(String.format("\\u%04x", cInt))
            }
        }

        return unicodeBuilder.toString()
    }


    /**
     * 用户新增事件
     */
    fun trackNewDevice() {
        val properties = JSONObject()

        // Escaping turns a missing device id into an empty string, which the check below skips, so
        // no first-device event is sent without an id.
        val deviceId = escapeUnicode(DeviceInfoHelper.getInstance().info?.deviceId)
        if (!TextUtils.isEmpty(deviceId)) {
            try {
                properties.put("new_device", deviceId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // A TDFirstEvent with the device id as its check id asks the SDK to report
            // DEVICE_FIRST only once for that id.
            val firstEvent = TDFirstEvent(EventNames.DEVICE_FIRST, properties)
            firstEvent.setFirstCheckId(deviceId)
            sdk?.track(firstEvent)
        }
    }

    /**
     * Opens a stage visit by saving its start time for trackLiveMessage and trackStageCompleted.
     * When roomInfo is null, the room fields are put as null, which org.json treats as removing
     * the key, so only enter_room_from is sent.
     */
    fun trackEnterStage(
        source: String,
        roomInfo: RoomInfo?
    ) {
        enterTime = TimeUtils2.getNowString()
        stageStartMillis = System.currentTimeMillis()

        val json = JSONObject()
        try {
            json.put("stage_id", roomInfo?.rid)
            json.put("stage_name", roomInfo?.nickname)
            json.put("stage_type", roomInfo?.roomType)
            json.put("streamer_id", roomInfo?.artistuid)
            json.put("streamer_name", roomInfo?.nickname)
            json.put("enter_room_from", source)

            sdk?.track("enter_stage", json)
        } catch (e: JSONException) {
        }
    }

    /**
     * Reported only while a stage clock is running. The message leaves the clock running, so each
     * message and then trackStageCompleted, which sets it to -1, are sent after one enter.
     */
    fun trackLiveMessage(type: String,message:String?,roomInfo:RoomInfo?){
        if(stageStartMillis>0){
            val json = JSONObject()
            try {
                // Whole seconds since trackEnterStage: 125,400 ms gives 125.
                val watchTimeMillis = System.currentTimeMillis() - stageStartMillis
                json.put("stage_id", roomInfo?.rid)
                json.put("stage_name", roomInfo?.nickname)
                json.put("stage_type", roomInfo?.roomType)
                json.put("streamer_id", roomInfo?.artistuid)
                json.put("streamer_name", roomInfo?.nickname)
                json.put("enter_time", enterTime)
                json.put("watch_duration", watchTimeMillis/1000)
                json.put("message_content",message)
                json.put("message_type" , type)

                sdk?.track("send_live_message", json)
            } catch (e: JSONException) {
            }
        }

    }

    /**
     * Sends the length of the visit and then closes it.
     */
    fun trackStageCompleted(roomInfo: RoomInfo?) {
        if(stageStartMillis>0){
            val json = JSONObject()
            try {
                val watchTimeMillis = System.currentTimeMillis() - stageStartMillis
                json.put("stage_id", roomInfo?.rid)
                json.put("stage_name", roomInfo?.nickname)
                json.put("stage_type", roomInfo?.roomType)
                json.put("streamer_id", roomInfo?.artistuid)
                json.put("streamer_name", roomInfo?.nickname)
                json.put("watch_duration", watchTimeMillis/1000)
                json.put("enter_time", enterTime)

                // The clock is cleared before sending, and only after every field is put. Later
                // messages and a second completion are then skipped until the next
                // trackEnterStage.
                stageStartMillis = -1

                sdk?.track("stage_completed", json)
            } catch (e: JSONException) {
            }
        }

    }


    /**
     * Codes 0, 1, 3, 4 and 5 select the Live, Find, Concern, Mine and Live_Room maps, and the
     * chosen map is copied into one event named after that page.
     */
    fun trackTabPage(from: Int) {

        val jo = JSONObject()
        var name: String? = null
        try {
            when (from) {
                0 -> {
                    name = "Live"
                    EventCounters.liveCounts.run {
                        keys.forEach loop@{
                            jo.put(it, get(it))
                        }
                    }
                }
                1 -> {
                    name = "Find"
                    EventCounters.findCounts.run {
                        keys.forEach loop@{
                            jo.put(it, get(it))
                        }
                    }
                }
                3 -> {
                    name = "Concern"
                    EventCounters.concernCounts.run {
                        keys.forEach loop@{
                            jo.put(it, get(it))
                        }
                    }
                }
                4 -> {
                    name = "Mine"
                    EventCounters.mineCounts.run {
                        keys.forEach loop@{
                            jo.put(it, get(it))
                        }
                    }
                }
                5 -> {
                    name = "Live_Room"
                    EventCounters.roomState.run {
                        keys.forEach loop@{
                            jo.put(it, get(it))
                        }
                    }
                }


            }

            sdk?.track(name, jo)
        } catch (e: JSONException) {
        } finally {
            // Runs in finally, so the map for from is reset even when a put throws; resetTab
            // leaves everything as it is for codes it does not list.
            EventCounters.resetTab(from)
        }

    }


    /**
     * trackMillis is the millisecond moment the game was opened. It is sent both formatted and as
     * a duration.
     */
    fun trackXiaoxiaolePlay(roomId:String,uid:String,stageType:String,trackMillis:Long){
        val json = JSONObject()
        try {
            // Each time is cut to whole seconds before subtracting, so the result can differ by
            // one from the true span: opened at 9,900 ms and now 10,100 ms gives 10 - 9 = 1,
            // although only 0.2 s passed.
            val botaonDuration = System.currentTimeMillis()/1000 - trackMillis/1000
            json.put("stage_id", roomId)
            json.put("streamer_id", uid)
            json.put("stage_type", stageType)
            json.put("click_xxl_time", RoomNavigator.formatTime(trackMillis))
            json.put("play_xxl_duration", botaonDuration)


            sdk?.track("play_xiaoxiaole", json)
        } catch (e: JSONException) {
        }
    }

}
