package com.ixvavel.sixninexiu.fragment.liveroom

/** Runs once the bar is laid out: the own-contribution bar stays hidden until the rank answer brings the own entry. */
class ShowContributionTask(private val fragment: LiveRoomUserFragment) : Runnable {
    override fun run() {
        if (!fragment.isHasMyContribution) {
            fragment.view?.findViewById<android.view.View>(com.ixvavel.sixninexiu.R.id.cl_my_contribution)?.visibility = android.view.View.GONE
        }
    }
}
