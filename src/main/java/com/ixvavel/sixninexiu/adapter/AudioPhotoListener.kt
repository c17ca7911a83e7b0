/*
 * Bridges photo-holder callbacks to DynamicAdapter2. Selecting stores the dynamic as the adapter's
 * data. A photo tap opens the adapter's preview and makes this dynamic the voice player's current
 * one.
 */
package com.ixvavel.sixninexiu.adapter

import android.widget.ImageView
import com.ixvavel.sixninexiu.adapter.viewholder.DynamicPhotoViewHolder
import com.ixvavel.sixninexiu.audio.DynamicVoicePlayer
import com.ixvavel.sixninexiu.bean.Dynamic

class AudioPhotoListener(private val adapter: DynamicAdapter2, private val dynamic:Dynamic) :
    DynamicPhotoViewHolder.PhotoClickListener {
    override fun onDynamicSelected(dynamicInfo: Dynamic) {
        adapter.data = dynamicInfo
    }

    override fun onPhotoClicked(
        position: Int,
        url: String,
        imageViews: ArrayList<ImageView>,
        isAddHeader: Boolean
    ) {
        // Uses the dynamic captured at bind time; the url and isAddHeader arguments are ignored.
        adapter.showPhotoPreview(position, dynamic, imageViews)
        DynamicVoicePlayer.instance.setCurrentDynamicId(dynamic.dynamicid)
    }
}
