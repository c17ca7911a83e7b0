package com.ixvavel.sixninexiu.fragment.store

import com.ixvavel.sixninexiu.im.IMManager

/** Reports a dress-up category's remind (reportState) as seen, off the main thread. */
internal class RemindUpdateTask(
    private val fragment: MyDressUpFragment,
    private val category: String,
    private val reportState: String
) : Runnable {
    override fun run() {
        if (fragment.activity != null) {
            IMManager.getInstance().report(reportState)
        }
    }
}
