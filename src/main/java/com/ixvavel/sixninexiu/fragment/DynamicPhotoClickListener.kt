/*
 * Opens the album browser at the tapped image of a dynamic post, passing the thumbnail URLs of its
 * photos and a zoom-in transition.
 */
package com.ixvavel.sixninexiu.fragment

import android.content.Intent
import android.widget.ImageView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AlbumBrowerActivity
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.view.AutoSoftImgView

import java.util.ArrayList

class DynamicPhotoClickListener(
    private val parent: DynamicDetailFragment,
    private val dynamic: Dynamic
) : AutoSoftImgView.OnImageClickListener {

    override fun onImageClick(
        index: Int,
        imgUrl: String,
        photoIvList: ArrayList<ImageView>,
        showDelBtn: Boolean
    ) {

        val intent = Intent(parent.context, AlbumBrowerActivity::class.java)
        intent.putExtra("curPosition", index)
        intent.putExtra("dynamicType", 1)
        val photoList = ArrayList<String?>()

        // Thumbnail URLs are collected in post order, and index is sent as curPosition into this
        // list; a null photo list yields an empty list.
        for (item in dynamic.photo.orEmpty()) {
            photoList.add(item.photothumburl)
        }
        intent.putStringArrayListExtra("photoList", photoList)
        parent.activity!!.startActivity(intent)
        parent.activity!!.overridePendingTransition(R.anim.zoom_in, 0)
    }
}
