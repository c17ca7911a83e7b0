package com.ixvavel.sixninexiu.adapter

import android.widget.ImageView
import com.ixvavel.sixninexiu.adapter.viewholder.DynamicPhotoViewHolder
import com.ixvavel.sixninexiu.bean.Dynamic

/**
 * Photo taps in the follow feed: the viewer opens over the list, and the dynamic becomes the
 * adapter's selected one.
 */
class DynamicPhotoListener(private val adapter: DynamicListAdapter, private val dynamic: Dynamic) :
    DynamicPhotoViewHolder.PhotoClickListener {

    override fun onPhotoClick(position: Int, photoInfo: String, imageArray: ArrayList<ImageView>, isPhotoAlbum: Boolean) {
        adapter.openPhotoViewer(position, dynamic, imageArray)
    }

    override fun onAction(dynamicInfo: Dynamic) {
        DynamicListAdapter.setSelectedDynamic(adapter, dynamicInfo)
    }
}
