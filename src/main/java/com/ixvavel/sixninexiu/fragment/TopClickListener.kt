package com.ixvavel.sixninexiu.fragment

import android.view.View

/** A tap on the error view hides it, shows the loading view and loads the first page again. */
internal class TopClickListener(private val fragment: VoiceLiveStartFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.topView?.visibility = View.INVISIBLE
        fragment.emptyView?.visibility = View.VISIBLE
        fragment.requestAnchors("17", 0)
    }
}
