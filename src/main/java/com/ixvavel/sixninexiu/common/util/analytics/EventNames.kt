/*
 * Fixed string keys shared by the analytics code. EventCounters uses them as map keys, and through
 * those maps they become the JSON property names of the page and live room events. DEVICE_FIRST is
 * the event name of the once-per-device report. The lower-case event names hold the same strings
 * that AnalyticsTracker passes as literals, so changing one here does not change what is sent.
 */
package com.ixvavel.sixninexiu.common.util.analytics

/**
 * Only the companion constants are used; the class holds no state.
 */
class EventNames {

    companion object {
        /**
         * The Find, Concern and Mine keys fill findCounts, concernCounts and mineCounts, and they
         * are sent as properties of the Find, Concern and Mine events.
         */
        const val FIND_PUBLISH = "Find_Publish"
        const val FIND_RECOMMEND = "Find_Recommend"
        const val FIND_FIND = "Find_Find"
        const val FIND_LIST = "Find_List"
        const val FIND_RECOMMEND_01 = "Find_Recommend_01"
        const val FIND_RECOMMEND_02 = "Find_Recommend_02"
        const val FIND_FIND_01 = "Find_Find_01"
        const val FIND_FIND_02 = "Find_Find_02"
        const val FIND_FIND_03 = "Find_Find_03"
        const val CONCERN_CONCERN = "Concern_Concern"
        const val CONCERN_MONMENT = "Concern_Monment"
        const val CONCERN_SEARCH = "Concern_Search"
        const val MINE_MINE = "Mine_Mine"
        const val MINE_RECHARGE = "Mine_Recharge"
        const val MINE_PROPS_MALL = "Mine_Props_mall"
        const val MINE_HELP = "Mine_Help"
        /**
         * Live_Room keys index EventCounters.roomState, and their value type differs by key: 01
         * starts as a Boolean, 03 and 04 as Strings and the rest as Ints.
         */
        const val LIVE_ROOM_01 ="Live_Room_01"
        const val LIVE_ROOM_02 ="Live_Room_02"
        const val LIVE_ROOM_03 ="Live_Room_03"
        const val LIVE_ROOM_04 ="Live_Room_04"
        const val LIVE_ROOM_05="Live_Room_05"
        const val LIVE_ROOM_06="Live_Room_06"
        const val LIVE_ROOM_07 ="Live_Room_07"
        const val LIVE_ROOM_08 ="Live_Room_08"
        const val LIVE_ROOM_09="Live_Room_09"
        const val LIVE_ROOM_10="Live_Room_10"
        const val LIVE_ROOM_11="Live_Room_11"

        const val LIVE_ROOM_12="Live_Room_12"
        const val LIVE_ROOM_13="Live_Room_13"
        const val LIVE_ROOM_14="Live_Room_14"
        const val LIVE_ROOM_15="Live_Room_15"
        const val LIVE_ROOM_16="Live_Room_16"
        const val LIVE_ROOM_17="Live_Room_17"
        const val LIVE_ROOM_18="Live_Room_18"
        const val LIVE_ROOM_19="Live_Room_19"
        const val LIVE_ROOM_20="Live_Room_20"
        const val LIVE_ROOM_21="Live_Room_21"
        const val LIVE_ROOM_22="Live_Room_22"
        const val LIVE_ROOM_23="Live_Room_23"
        const val LIVE_ROOM_24="Live_Room_24"
        /**
         * Event name of the first-time event sent by trackNewDevice.
         */
        const val DEVICE_FIRST = "DEVICE_FIRST"
        const val GUIDE_COMPLETE = "guide_complete"
        const val ENTER_STAGE = "enter_stage"
        const val STAGE_COMPLETED = "stage_completed"
        const val SEND_LIVE_MESSAGE ="send_live_message"
        const val CURRENT_SESSION_TIME ="current_session_time"
        const val PLAY_XIAOXIAOLE="play_xiaoxiaole"
        //点击统计数据
        const val LIVE_CLICK = "Live_click"
        /**
         * Each of these five keys is put into EventCounters.clickCounts at zero and sent as a
         * property of the Tab event.
         */
        const val FIND_CLICK ="Find_click"
        const val NEWS_CLICK ="News_click"
        const val CONCERN_CLICK ="Concern_click"
        const val MINE_CLICK="Mine_click"

        //模块点击统计数据

        const val LIVE_SEARCH = "Live_Search"
        /**
         * These Live_* keys are the entries of EventCounters.liveCounts and become properties of
         * the Live event. The Live_Hot numbers run 01 to 07 and then 10 to 12, so any change here
         * must be matched in initLiveCounts.
         */
        const val LIVE_HISTORY_PLAY ="Live_History_play"
        const val LIVE_HOT ="Live_Hot"
        const val LIVE_FRIEND = "Live_Friend"
        const val LIVE_NEARBY = "Live_Nearby"
        const val LIVE_HOT_01 = "Live_Hot_01"
        const val LIVE_HOT_02 = "Live_Hot_02"
        const val LIVE_HOT_03 = "Live_Hot_03"
        const val LIVE_HOT_04 = "Live_Hot_04"
        const val LIVE_HOT_05 = "Live_Hot_05"
        const val LIVE_HOT_06 = "Live_Hot_06"
        const val LIVE_HOT_07 = "Live_Hot_07"
        const val LIVE_HOT_10 = "Live_Hot_10"
        const val LIVE_HOT_11 = "Live_Hot_11"
        const val LIVE_HOT_12 = "Live_Hot_12"
        const val LIVE_FRIEND_01 = "Live_Friend_01"
        const val LIVE_FRIEND_02 = "Live_Friend_02"
        const val LIVE_FRIEND_03 = "Live_Friend_03"
        const val LIVE_NEARBY_01 = "Live_Nearby_01"
        const val LIVE_NEARBY_02 = "Live_Nearby_02"


    }

}
