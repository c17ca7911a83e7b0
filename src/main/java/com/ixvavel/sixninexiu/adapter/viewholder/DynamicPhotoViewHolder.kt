/*
 * Fills a dynamic row's image container with a grid of thumbnails built in code, three to a line.
 * Each thumbnail's tap first reports the dynamic through onAction, then reports the photo's index,
 * thumbnail URL and every image view of the row through onPhotoClick. Each pair of listener names
 * forwards by default, so an implementer may override either name.
 */
package com.ixvavel.sixninexiu.adapter.viewholder

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.common.util.ClickUtil
import com.ixvavel.sixninexiu.common.util.ImageLoader

/**
 * Row of a text or photo dynamic: the photos' thumbnails, three to a line, under the text. A tap on
 * a thumbnail tells the PhotoClickListener which photo and hands it the row's image views.
 */
class DynamicPhotoViewHolder(view: View) : BaseDynamicViewHolder(view) {

    /** Callers implement one of each pair of names; the holder calls onPhotoClick and onAction. */
    interface PhotoClickListener {
        /**
         * The default bodies chain onPhotoClick to onPhotoClicked and onAction to
         * onDynamicSelected, so overriding only the second name of a pair still receives the call.
         */
        fun onPhotoClick(position: Int, photoInfo: String, imageArray: ArrayList<ImageView>, isPhotoAlbum: Boolean) {
            onPhotoClicked(position, photoInfo, imageArray, isPhotoAlbum)
        }

        fun onPhotoClicked(position: Int, url: String, imageViews: ArrayList<ImageView>, isAddHeader: Boolean) {}

        fun onAction(dynamicInfo: Dynamic) {
            onDynamicSelected(dynamicInfo)
        }

        fun onDynamicSelected(dynamicInfo: Dynamic) {}
    }

    private var photoClickListener: PhotoClickListener? = null

    fun setPhotoClickListener(listener: PhotoClickListener?) {
        photoClickListener = listener
    }

    fun setActionListener(listener: PhotoClickListener?) = setPhotoClickListener(listener)

    override fun getVariableLayout(): Int = 0

    override fun initVariableViews() {
    }

    override fun bindContent(context: Context, info: Dynamic, position: Int) {
        val container = itemView.findViewById<FrameLayout>(R.id.item_dynamic_image_container)
        // A recycled holder still holds the previous dynamic's grid, so it is cleared before
        // anything is added.
        container.removeAllViews()
        val photos = info.photo
        if (photos.isNullOrEmpty()) {
            container.visibility = View.GONE
            return
        }
        container.visibility = View.VISIBLE
        val size = ClickUtil.dip2px(context, 100f)
        val gap = ClickUtil.dip2px(context, 4f)
        val grid = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val images = ArrayList<ImageView>()
        var line: LinearLayout? = null
        // A new horizontal line starts at indexes 0, 3, 6 and so on, so seven photos give lines of
        // 3, 3 and 1.
        photos.forEachIndexed { index, photo ->
            if (index % 3 == 0) {
                line = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
                grid.addView(line)
            }
            val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            val params = LinearLayout.LayoutParams(size, size)
            // The right and bottom margins leave a gap after each thumbnail and below each line.
            params.setMargins(0, 0, gap, gap)
            line?.addView(image, params)
            images.add(image)
            ImageLoader.load(context, photo.photothumburl, image)
            // The images list is shared by every thumbnail's closure, so by tap time it holds all
            // of this row's views. A null thumbnail URL is passed on as an empty string.
            image.setOnClickListener {
                photoClickListener?.onAction(info)
                photoClickListener?.onPhotoClick(index, photo.photothumburl ?: "", images, false)
            }
        }
        container.addView(grid)
    }
}
