package com.ixvavel.sixninexiu.common.util

import android.app.Activity

/** Opens anchor search. There is no search page in this build: the user is told so. */
class SearchHelper {
    companion object {
        fun startSearch(activity: Activity?) {
            RoomNavigator.openLiveOption(activity)
        }
    }
}
