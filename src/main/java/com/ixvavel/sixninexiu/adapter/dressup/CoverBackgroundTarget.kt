/*
 * Puts a Glide-loaded drawable on an item's `cl_dressup_cover` background. The adapter keeps this
 * target in `holder.coverTarget` so it can clear the load on rebind.
 */
package com.ixvavel.sixninexiu.adapter.dressup

import android.graphics.drawable.Drawable
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ixvavel.sixninexiu.R

/* 加载外观背景 */
class CoverBackgroundTarget(private val holder: DressUpAdapter.ViewHolder) :
    CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        holder.view.findViewById<ConstraintLayout>(R.id.cl_dressup_cover).background = resource
    }

    /**
     * Left empty: clearing does not restore the background, because the adapter sets a new image
     * or colour on every bind.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
