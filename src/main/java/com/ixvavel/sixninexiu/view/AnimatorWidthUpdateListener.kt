/*
 * Applies each integer frame of a ValueAnimator as a view's width and calls the end callback when
 * the width reaches zero.
 */
package com.ixvavel.sixninexiu.view

import android.animation.ValueAnimator
import android.view.View

internal class AnimatorWidthUpdateListener(
    private val animator: ValueAnimator,
    private val targetView: View,
    private val endCallback: ((View) -> Unit)?
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animator.animatedValue as? Int ?: 0
        targetView.layoutParams.width = value
        // Setting the params back makes the view lay out again with the new width.
        targetView.layoutParams = targetView.layoutParams
        if (value == 0) {
            endCallback?.invoke(targetView)
        }
    }
}
