package com.ixvavel.sixninexiu.adapter

import android.widget.ImageView
import com.ixvavel.sixninexiu.adapter.viewholder.DynamicPhotoViewHolder
import com.ixvavel.sixninexiu.audio.DynamicVoicePlayer
import com.ixvavel.sixninexiu.bean.Dynamic

class DynamicPhotoClickListener(private val adapter: DynamicAdapter, private val dynamic: Dynamic) : DynamicPhotoViewHolder.PhotoClickListener {

    /**
     * position indexes dynamic.photo, not the adapter rows. The preview opens first, then this
     * dynamic becomes the current one in DynamicVoicePlayer.
     */
    override fun onPhotoClick(position: Int, photoInfo: String, imageArray: ArrayList<ImageView>, isPhotoAlbum: Boolean) {
        adapter.showPhotoPreview(position, dynamic, imageArray)
        DynamicVoicePlayer.setCurrentDynamicId(dynamic.dynamicid)
    }

    override fun onAction(dynamicInfo: Dynamic) {
        adapter.data = dynamicInfo
    }
}
