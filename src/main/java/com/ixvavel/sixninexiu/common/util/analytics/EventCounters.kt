/*
 * Holds the counters that AnalyticsTracker reads and sends: one click map, one map for each page
 * and roomState for the live room. Each init function fills its map with fixed keys from
 * EventNames and a start value of zero, false or an empty string. resetTab chooses which of them
 * to run, using the same page codes as trackTabPage, and initClickCounts is called on its own
 * after each Tab report. Between reports, values change through the public maps or through
 * setValue and getInt for roomState.
 */
package com.ixvavel.sixninexiu.common.util.analytics

/**
 * 页面事件计数
 */

object EventCounters {
    /** The object as Java callers name it. */
    @JvmField
    val instance = this


    /**
     * Click counts keyed by the *_click names; AnalyticsTracker.reportTabClicks sends them and
     * sets them back to 0.
     */
    val clickCounts = HashMap<String, Int>()

    val liveCounts = HashMap<String, Int>()

    val findCounts = HashMap<String, Int>()

    val concernCounts = HashMap<String, Int>()

    val mineCounts = HashMap<String, Int>()

    /**
     * Mixed-type state: one Boolean, two Strings and Int counters, so readers must cast, which
     * getInt does with a fallback.
     */
    val roomState = HashMap<String, Any>()


    private fun initRoomState() {
        roomState.apply {
            put(EventNames.LIVE_ROOM_01, false)
            put(EventNames.LIVE_ROOM_02, 0)
            put(EventNames.LIVE_ROOM_03, "")
            put(EventNames.LIVE_ROOM_04, "")
            put(EventNames.LIVE_ROOM_05, 0)
            put(EventNames.LIVE_ROOM_06, 0)
            put(EventNames.LIVE_ROOM_07, 0)
            put(EventNames.LIVE_ROOM_08, 0)
            put(EventNames.LIVE_ROOM_09, 0)
            put(EventNames.LIVE_ROOM_10, 0)
            put(EventNames.LIVE_ROOM_11, 0)

            put(EventNames.LIVE_ROOM_12, 0)
            put(EventNames.LIVE_ROOM_13, 0)
            put(EventNames.LIVE_ROOM_14, 0)
            put(EventNames.LIVE_ROOM_15, 0)
            put(EventNames.LIVE_ROOM_16, 0)
            put(EventNames.LIVE_ROOM_17, 0)
            put(EventNames.LIVE_ROOM_18, 0)
            put(EventNames.LIVE_ROOM_19, 0)
            put(EventNames.LIVE_ROOM_20, 0)
            put(EventNames.LIVE_ROOM_21, 0)
            put(EventNames.LIVE_ROOM_22, 0)
            put(EventNames.LIVE_ROOM_23, 0)
            put(EventNames.LIVE_ROOM_24, 0)
        }

    }


    private fun initMineCounts() {
        mineCounts.apply {
            put(EventNames.MINE_MINE, 0)
            put(EventNames.MINE_RECHARGE, 0)
            put(EventNames.MINE_PROPS_MALL, 0)
            put(EventNames.MINE_HELP, 0)
        }
    }

    private fun initConcernCounts() {
        concernCounts.apply {
            put(EventNames.CONCERN_CONCERN, 0)
            put(EventNames.CONCERN_MONMENT, 0)
            put(EventNames.CONCERN_SEARCH, 0)


        }
    }


    private fun initFindCounts() {
        findCounts.apply {
            put(EventNames.FIND_PUBLISH, 0)
            put(EventNames.FIND_RECOMMEND, 0)
            put(EventNames.FIND_FIND, 0)
            put(EventNames.FIND_LIST, 0)


            put(EventNames.FIND_RECOMMEND_01, 0)
            put(EventNames.FIND_RECOMMEND_02, 0)
            put(EventNames.FIND_FIND_01, 0)
            put(EventNames.FIND_FIND_02, 0)
            put(EventNames.FIND_FIND_03, 0)


        }
    }


    private fun initLiveCounts() {
        liveCounts.apply {
            put(EventNames.LIVE_SEARCH, 0)
            put(EventNames.LIVE_HISTORY_PLAY, 0)
            put(EventNames.LIVE_HOT, 0)
            put(EventNames.LIVE_FRIEND, 0)
            put(EventNames.LIVE_NEARBY, 0)


            put(EventNames.LIVE_HOT_01, 0)
            put(EventNames.LIVE_HOT_02, 0)
            put(EventNames.LIVE_HOT_03, 0)
            put(EventNames.LIVE_HOT_04, 0)
            put(EventNames.LIVE_HOT_05, 0)
            put(EventNames.LIVE_HOT_06, 0)
            put(EventNames.LIVE_HOT_07, 0)
            put(EventNames.LIVE_HOT_10, 0)
            put(EventNames.LIVE_HOT_11, 0)
            put(EventNames.LIVE_HOT_12, 0)


            put(EventNames.LIVE_FRIEND_01, 0)
            put(EventNames.LIVE_FRIEND_02, 0)
            put(EventNames.LIVE_FRIEND_03, 0)

            put(EventNames.LIVE_NEARBY_01, 0)
            put(EventNames.LIVE_NEARBY_02, 0)
        }
    }

    /**
     * 初始化点击统计
     */
    fun initClickCounts() {
        // Called from AnalyticsTracker.init and after each reportTabClicks; the five keys go back
        // to 0.
        clickCounts.apply {
            put(EventNames.LIVE_CLICK, 0)
            put(EventNames.CONCERN_CLICK, 0)
            put(EventNames.NEWS_CLICK, 0)
            put(EventNames.FIND_CLICK, 0)
            put(EventNames.MINE_CLICK, 0)

        }
    }


    /**
     * Returns 0 instead of throwing when the key is missing (null cannot be cast to Int) or holds
     * a Boolean or String entry, such as LIVE_ROOM_01 or LIVE_ROOM_03.
     */
    fun getInt(key: String): Int {
        return try {
            roomState[key] as Int
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Stores a value of any type, so putting a non-Int under a counter key makes getInt return 0
     * for that key afterwards.
     */
    fun setValue(key: String, value: Any) {
        try {
            roomState[key] = value
        } catch (e: Exception) {
        }
    }


    /**
     * Codes: -1 resets all five page maps but not clickCounts, 0 Live, 1 Find, 3 Concern, 4 Mine
     * and 5 the live room; 2 and any other code change nothing. Resetting works by put, so keys
     * outside the init lists keep their last values.
     */
    fun resetTab(from: Int) {
        when (from) {
            -1 -> {
                initLiveCounts()
                initFindCounts()
                initConcernCounts()
                initMineCounts()
                initRoomState()
            }
            0 -> initLiveCounts()
            1 -> initFindCounts()
            3 -> initConcernCounts()
            4 -> initMineCounts()
            5 -> initRoomState()

        }
    }
}
