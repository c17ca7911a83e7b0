package com.ixvavel.sixninexiu.common.util

import android.app.Activity
import com.ixvavel.sixninexiu.activity.SubPageActivity
import com.ixvavel.sixninexiu.fragment.SearchFragment

/** Opens anchor search (SearchFragment on its own page). */
class SearchHelper {
    companion object {
        fun startSearch(activity: Activity?) {
            activity?.let { SubPageActivity.start(it, SearchFragment::class.java) }
        }
    }
}
