package com.ixvavel.sixninexiu.view

import com.ixvavel.sixninexiu.bean.UserReturnPayTaskBean

/**
 * The returning-user state from the main screen's check: the last answer, and a once-per-run
 * permit for the returning-user prompts.
 */
object UserReturnConfig {
    var data: UserReturnPayTaskBean? = null
        private set
    private var shown = false

    fun saveData(bean: UserReturnPayTaskBean?) {
        data = bean
    }

    /** true the first time in this run, false after. */
    fun consumeShowOnce(): Boolean {
        if (shown) return false
        shown = true
        return true
    }
}
