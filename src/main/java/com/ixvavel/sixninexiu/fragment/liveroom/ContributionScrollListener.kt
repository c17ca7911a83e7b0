/*
 * Toggles the bar that shows the user's own contribution while the ranking list scrolls, using the
 * fragment's in and out animations. It acts only when the fragment has flagged an own contribution
 * and its type is neither 0 nor 1.
 */
package com.ixvavel.sixninexiu.fragment.liveroom

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.ViewUtils

class ContributionScrollListener(private val fragment: LiveRoomUserFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Shows the own contribution bar once scrolling stops and hides it while scrolling
        if (fragment.isHasMyContribution && fragment.type != 1 && fragment.type != 0) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Visibility is set before the animation starts. The bar is looked up again from
                // the fragment's view each time, and the safe call skips the animation when the
                // fragment has no view.
                ViewUtils.setVisible(fragment.view?.findViewById<ConstraintLayout>(R.id.cl_my_contribution), true)
                fragment.view?.findViewById<ConstraintLayout>(R.id.cl_my_contribution)?.startAnimation(fragment.inAnim)
            } else {
                ViewUtils.setVisible(fragment.view?.findViewById<ConstraintLayout>(R.id.cl_my_contribution), false)
                fragment.view?.findViewById<ConstraintLayout>(R.id.cl_my_contribution)?.startAnimation(fragment.outAnim)
            }
        }

    }
}
